/* Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): runtime permission requests as an
 * RxJava Observable. Only what the app calls: new RxPermissions(activity).request(String...) gives
 * one Boolean, true when every permission is granted. Permissions not yet granted are asked for
 * through the platform API from a headless fragment that receives the answer. */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    static final String TAG = "RxPermissionsFragment";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits once: true when all the permissions are (or become) granted, false when the user
     * denies any of them.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                return Observable.just(true);
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Before runtime permissions, a missing one is not in the manifest.
                return Observable.just(false);
            }
            return getFragment().request(missing.toArray(new String[0]));
        });
    }

    public boolean isGranted(String permission) {
        return activity.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fm = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    /**
     * Headless fragment that asks for permissions and passes the answer on.
     */
    public static class RxPermissionsFragment extends android.app.Fragment {

        private static final int REQUEST_CODE = 42;

        private final List<PublishSubject<Boolean>> pending = new ArrayList<>();

        public RxPermissionsFragment() {
            setRetainInstance(true);
        }

        Observable<Boolean> request(String[] permissions) {
            PublishSubject<Boolean> subject = PublishSubject.create();
            pending.add(subject);
            requestPermissions(permissions, REQUEST_CODE);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending.isEmpty()) {
                return;
            }
            boolean all = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    all = false;
                }
            }
            PublishSubject<Boolean> subject = pending.remove(0);
            subject.onNext(all);
            subject.onComplete();
        }
    }
}
