/*
 * Dialog listener that, when its one button is clicked, requests a set of runtime permissions for
 * an activity through RxPermissions and reports the combined result to an OnGrantedListener. A
 * full grant calls onConsent. An ordinary denial shows a short toast. A denial the system will no
 * longer prompt for builds a two-button dialog naming the permission. Both denial paths end in
 * onReject.
 */
package com.zalmelio.meitu.utils;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.zalmelio.meitu.dialog.DialogTextViewBuilder;
import com.tbruyelle.rxpermissions2.RxPermissions;

final class PermissionUtil$1 extends DialogTextViewBuilder.ListenerRealize {
    final FragmentActivity context;
    final String[] permissions;
    final PermissionUtil.OnGrantedListener onGrantedListener;
    final String permissionName;

    PermissionUtil$1(FragmentActivity context, String[] permissions, PermissionUtil.OnGrantedListener onGrantedListener, String permissionName) {
        this.context = context;
        this.permissions = permissions;
        this.onGrantedListener = onGrantedListener;
        this.permissionName = permissionName;
    }

    @Override
    public void oneClick() {
        // requestEachCombined merges all requested permissions into one result, so granted is true
        // only when every one of them was granted.
        new RxPermissions(context)
                .requestEachCombined(permissions)
                .subscribe(permission -> {
                    if (permission.granted) {
                        onGrantedListener.onConsent();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
                        onGrantedListener.onReject();
                    } else {
                        // Permanently denied: offer to open the permission settings
                        new DialogTextViewBuilder.Builder(context, "权限请求", "请在权限设置中授予" + permissionName + "，否则该功能无法使用", "去设置")
                                .twoButton("取消")
                                .listener(new PermissionUtil$1$1(context)).build(false);
                        // onReject fires as soon as the dialog is built, without waiting for the
                        // user's choice in it.
                        onGrantedListener.onReject();
                    }
                }, throwable -> throwable.printStackTrace());
    }
}
