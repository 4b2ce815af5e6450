/*
 * Requests Android runtime permissions and reports one boolean to a PerMissionCall.
 * getUserPerMissions first collects the permissions not yet granted; if there are none it answers
 * true at once, otherwise it adds a headless RequestFragment to the activity, which asks the
 * system in onCreate, receives the result, removes itself and then invokes the callback. Below API
 * 23 no check is made, so every permission counts as granted.
 */
package com.baijiayun.basic.libwapper.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.baijiayun.basic.libwapper.permissions.interfaces.PerMissionCall;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已全部授予时直接回调 true；否则向用户申请，结果回调给 PerMissionCall
 */
public class PerMissionsManager {

    private static final String FRAGMENT_TAG = "basic_permission_request";
    private static final int REQUEST_CODE = 0x5e1;

    public static PerMissionsManager newInstance() {
        return new PerMissionsManager();
    }

    /**
     * @param activity    发起申请的页面
     * @param call        结果回调，全部授予为 true，任一被拒为 false
     * @param permissions 要申请的权限
     */
    public void getUserPerMissions(Activity activity, PerMissionCall call, String... permissions) {
        // With a null activity or callback nothing happens and no answer is ever delivered.
        if (activity == null || call == null) {
            return;
        }
        List<String> denied = getDeniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            call.userPerMissionStatus(true);
            return;
        }
        // A finishing activity is answered false without prompting.
        if (activity.isFinishing()) {
            call.userPerMissionStatus(false);
            return;
        }
        // 用一个不带界面的Fragment接收申请结果，调用方无需处理 onRequestPermissionsResult
        RequestFragment fragment = new RequestFragment();
        fragment.setRequest(denied.toArray(new String[0]), call);
        FragmentManager fm = activity.getFragmentManager();
        // commitAllowingStateLoss avoids an exception when this runs after the activity saved its
        // state; the transaction runs asynchronously, so the answer arrives after this method
        // returns.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    private static List<String> getDeniedPermissions(Activity activity, String... permissions) {
        List<String> denied = new ArrayList<>();
        if (permissions == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return denied;
        }
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * 发起权限申请并把结果交给回调，完成后自行移除
     */
    public static class RequestFragment extends Fragment {

        private String[] mPermissions;
        private PerMissionCall mCall;
        /**
         * Guards against a second system prompt if onCreate runs again on this instance.
         */
        private boolean mRequested;

        void setRequest(String[] permissions, PerMissionCall call) {
            mPermissions = permissions;
            mCall = call;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // 页面重建后回调已不存在，直接移除
            if (mCall == null || mPermissions == null) {
                remove();
                return;
            }
            if (!mRequested) {
                mRequested = true;
                requestPermissions(mPermissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty result array, as when the request is interrupted, counts as denied.
            boolean allGranted = grantResults != null && grantResults.length > 0;
            if (grantResults != null) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
            }
            // Clearing mCall first means a repeated result cannot call back twice; the callback
            // runs after removal has been scheduled.
            PerMissionCall call = mCall;
            mCall = null;
            remove();
            if (call != null) {
                call.userPerMissionStatus(allGranted);
            }
        }

        private void remove() {
            // getFragmentManager is null once the fragment is detached, and then nothing is
            // removed.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
