/*
 * ListenerRealize for a dialog shown from an activity: oneClick opens the system details screen of
 * this app, addressed by a package: URI built from the activity's own package name.
 */
package com.zalmelio.meitu.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;

import com.zalmelio.meitu.dialog.DialogTextViewBuilder;

/**
 * Opens the app's details settings page.
 */
final class PermissionUtil$1$1 extends DialogTextViewBuilder.ListenerRealize {
    final FragmentActivity context;

    PermissionUtil$1$1(FragmentActivity context) {
        this.context = context;
    }

    @Override
    public void oneClick() {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName())));
    }
}
