/*
 * Fragment version of the settings listener: oneClick starts the app details screen through the
 * fragment. It takes the package name from getContext(), so the fragment must still be attached to
 * a host when the button is clicked.
 */
package com.zalmelio.meitu.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import com.zalmelio.meitu.dialog.DialogTextViewBuilder;

/**
 * Opens the app's details settings page from the fragment.
 */
final class PermissionUtil$2$1 extends DialogTextViewBuilder.ListenerRealize {
    final Fragment context;

    PermissionUtil$2$1(Fragment context) {
        this.context = context;
    }

    @Override
    public void oneClick() {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getContext().getPackageName())));
    }
}
