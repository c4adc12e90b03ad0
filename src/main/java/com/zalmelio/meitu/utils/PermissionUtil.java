/*
 * Shows a two-button dialog that the user cannot cancel; its message is a fixed prefix followed by
 * permissionName. Only the first button continues, passing the caller, the permissions, the
 * listener and the name to PermissionUtil$1 or PermissionUtil$2. The second button only closes the
 * dialog.
 */
package com.zalmelio.meitu.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.zalmelio.meitu.dialog.DialogTextViewBuilder;

/**
 * Explains why a permission is needed, then asks for it once the user agrees.
 */
public class PermissionUtil {

    public interface OnGrantedListener {
        void onConsent();

        void onReject();
    }

    public static void requestPermission(FragmentActivity context, String permissionName, OnGrantedListener onGrantedListener, String... permissions) {
        new DialogTextViewBuilder.Builder(context, "权限请求", "该功能需要" + permissionName, "确定")
                .twoButton("取消")
                .listener(new PermissionUtil$1(context, permissions, onGrantedListener, permissionName)).build(false);
    }

    /**
     * Builds the dialog from getContext(), so the fragment must already be attached when this is
     * called.
     */
    public static void requestPermission(Fragment context, String permissionName, OnGrantedListener onGrantedListener, String... permissions) {
        new DialogTextViewBuilder.Builder(context.getContext(), "权限请求", "该功能需要" + permissionName, "确定")
                .twoButton("取消")
                .listener(new PermissionUtil$2(context, permissions, onGrantedListener, permissionName)).build(false);
    }
}
