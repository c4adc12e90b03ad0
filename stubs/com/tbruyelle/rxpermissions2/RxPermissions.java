package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Stand-in for RxPermissions, which no reachable registry serves: a headless fragment asks for
 * the permissions.
 */
public class RxPermissions {
    private final FragmentManager manager;

    public RxPermissions(FragmentActivity activity) {
        manager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        manager = fragment.getChildFragmentManager();
    }

    /**
     * Unlike the library, which answers already-granted permissions without asking and keeps one
     * shared headless fragment, this stub always sends a new request with code 1 through a fresh
     * fragment.
     */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.create(emitter -> {
            RequestFragment fragment = new RequestFragment();
            fragment.emitter = emitter;
            manager.beginTransaction().add(fragment, null).commitNow();
            fragment.requestPermissions(permissions, 1);
        });
    }

    public static class Permission {
        public boolean granted;
        public boolean shouldShowRequestPermissionRationale;
    }

    public static class RequestFragment extends Fragment {
        ObservableEmitter<Permission> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Permission permission = new Permission();
            // An interrupted request comes back with empty arrays and grants nothing.
            permission.granted = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permission.granted = false;
                    permission.shouldShowRequestPermissionRationale |= shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            emitter.onNext(permission);
            emitter.onComplete();
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
