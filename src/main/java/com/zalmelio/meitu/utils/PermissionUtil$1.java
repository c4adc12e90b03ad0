package com.zalmelio.meitu.utils;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.zalmelio.meitu.dialog.DialogTextViewBuilder;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Dialog listener that requests the captured permissions when the dialog's first button is
 * clicked. Exactly one of onConsent or onReject is called per combined result.
 */
final class PermissionUtil$1 extends DialogTextViewBuilder.ListenerRealize {
    final FragmentActivity val$context;
    final String[] val$permissions;
    final PermissionUtil.OnGrantedListener val$onGrantedListener;
    final String val$permissionName;

    PermissionUtil$1(FragmentActivity context, String[] permissions, PermissionUtil.OnGrantedListener onGrantedListener, String permissionName) {
        this.val$context = context;
        this.val$permissions = permissions;
        this.val$onGrantedListener = onGrantedListener;
        this.val$permissionName = permissionName;
    }

    @Override
    public void oneClick() {
        // requestEachCombined emits one Permission summarizing all requested permissions, so
        // granted is true only if every one was granted.
        new RxPermissions(this.val$context)
                .requestEachCombined(this.val$permissions)
                .subscribe(permission -> {
                    if (permission.granted) {
                        PermissionUtil$1.this.val$onGrantedListener.onConsent();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // A rationale flag means at least one permission was denied but can still
                        // be asked again, so only a toast is shown.
                        Toast.makeText(PermissionUtil$1.this.val$context, "授权失败", Toast.LENGTH_SHORT).show();
                        PermissionUtil$1.this.val$onGrantedListener.onReject();
                    } else {
                        // Permanently denied: offer to open the permission settings
                        new DialogTextViewBuilder.Builder(val$context, "权限请求", "请在权限设置中授予" + PermissionUtil$1.this.val$permissionName + "，否则该功能无法使用", "去设置")
                                .twoButton("取消")
                                .listener(new PermissionUtil$1$1(PermissionUtil$1.this, val$context)).build(false);
                        // onReject fires right after the settings dialog is built, without waiting
                        // for the user to return from settings.
                        PermissionUtil$1.this.val$onGrantedListener.onReject();
                    }
                }, throwable -> throwable.printStackTrace());
    }
}
