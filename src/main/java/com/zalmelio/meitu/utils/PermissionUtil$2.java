/*
 * Fragment-hosted twin of the activity listener: on its button click it requests the permissions
 * through RxPermissions bound to a support Fragment. It calls onConsent on a full grant, or toasts
 * and calls onReject on a denial that can still be asked again. On a permanent denial it builds a
 * two-button settings dialog and then calls onReject.
 */
package com.zalmelio.meitu.utils;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.zalmelio.meitu.dialog.DialogTextViewBuilder;
import com.tbruyelle.rxpermissions2.RxPermissions;

final class PermissionUtil$2 extends DialogTextViewBuilder.ListenerRealize {
    final Fragment context;
    final String[] permissions;
    final PermissionUtil.OnGrantedListener onGrantedListener;
    final String permissionName;

    PermissionUtil$2(Fragment context, String[] permissions, PermissionUtil.OnGrantedListener onGrantedListener, String permissionName) {
        this.context = context;
        this.permissions = permissions;
        this.onGrantedListener = onGrantedListener;
        this.permissionName = permissionName;
    }

    @Override
    public void oneClick() {
        new RxPermissions(context).requestEachCombined(permissions)
                .subscribe(permission -> {
                    if (permission.granted) {
                        onGrantedListener.onConsent();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // A Fragment is not itself a Context, so the toast and dialog use
                        // getContext(), which returns null once the fragment is detached.
                        Toast.makeText(context.getContext(), "授权失败", Toast.LENGTH_SHORT).show();
                        onGrantedListener.onReject();
                    } else {
                        // Permanently denied: offer to open the permission settings
                        new DialogTextViewBuilder.Builder(context.getContext(), "权限请求", "请在权限设置中授予" + permissionName + "，否则该功能无法使用", "去设置")
                                .twoButton("取消")
                                .listener(new PermissionUtil$2$1(context)).build(false);
                        // Rejection is reported immediately, whatever the user later picks in the
                        // dialog.
                        onGrantedListener.onReject();
                    }
                }, throwable -> throwable.printStackTrace());
    }
}
