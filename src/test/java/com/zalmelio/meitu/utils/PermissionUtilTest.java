/*
 * Robolectric tests that run requestPermission end to end. Each test clicks the explanation
 * dialog's first button and sends a grant or denial back through the activity. It then checks
 * which OnGrantedListener method ran from the text added to result, along with any expected toast
 * or settings intent.
 */
package com.zalmelio.meitu.utils;

import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest implements PermissionUtil.OnGrantedListener {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh activity and an empty
     * result.
     */
    private final FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
    private String result = "";

    public void onConsent() {
        result += "consent";
    }

    public void onReject() {
        result += "reject";
    }

    private void clickFirstButton() {
        ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Dialog button clicks are delivered through a posted message, so the looper is idled
        // before the test reads anything the click started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answer(int grant) {
        clickFirstButton();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A fragment's request reaches the activity with an encoded request code, so passing the
        // recorded code back sends the answer to the fragment. Here 0 is PERMISSION_GRANTED and -1
        // is PERMISSION_DENIED.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{grant});
    }

    @Test
    public void grantFromActivityReachesConsent() {
        PermissionUtil.requestPermission(activity, "相机权限", this, CAMERA);
        answer(0);
        // The result must equal consent alone, so onReject must not have run as well.
        assertEquals("consent", result);
    }

    @Test
    public void askableDenialToastsAndRejects() {
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        PermissionUtil.requestPermission(activity, "相机权限", this, CAMERA);
        answer(-1);
        assertEquals("reject", result);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finalDenialFromFragmentOffersSettings() {
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        PermissionUtil.requestPermission(fragment, "相机权限", this, CAMERA);
        answer(-1);
        assertEquals("reject", result);
        clickFirstButton();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
