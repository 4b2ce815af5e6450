/*
 * Splash screen that either passes a deep link's parameters straight to MainActivity or runs a
 * countdown while asking for phone-state and storage permissions. On the countdown path, the
 * countdown's finish, a tap on the countdown and the permission result each call toActivity, which
 * reads the shared flags and moves on only when permission is granted and the countdown has ended
 * or been tapped.
 */
package com.baijiayun.hdjy.module_main.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.baijiayun.basic.utils.ToActivityUtil;
import com.baijiayun.hdjy.module_main.R;
import com.baijiayun.hdjy.module_main.call.Action;
import com.baijiayun.hdjy.module_main.view.CountdownView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.nj.baijiayun.module_common.helper.URLJumpHelper;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class SplanActivity extends Activity {

    private CountdownView cdv;
    private boolean isClick;
    private boolean isFinsh;
    private boolean grantPermission;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.AppWelcome);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_splan_layout);

        Uri uri = getIntent().getData();
        // A recognised deep link copies each parameter into a Bundle under "extra_uri" and skips
        // the countdown and permission request entirely.
        if (uri != null && URLJumpHelper.checkUri(uri)) {
            Map<String, String> params = URLJumpHelper.getParams(uri);
            Bundle bundle = new Bundle();
            for (String key : params.keySet()) {
                bundle.putString(key, params.get(key));
            }
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("extra_uri", bundle);
            startActivity(intent);
            finish();
            return;
        }

        // Launched again while the task already exists: just return to it
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        setContentView(R.layout.main_splan_layout);
        cdv = (CountdownView) findViewById(R.id.cdv);
        cdv.start();

        // Marks the countdown as over; if a tap already set isClick, that tap has already made its
        // own navigation attempt.
        cdv.setOnFinishAction(new Action() {
            @Override
            public void onAction() {
                isFinsh = true;
                if (!isClick) {
                    toActivity();
                }
            }
        });

        // A tap skips the rest of the countdown; after the countdown has finished, taps do nothing
        // more.
        cdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isClick = true;
                if (!isFinsh) {
                    toActivity();
                }
            }
        });
        checkPermissions();


    }

    @SuppressLint("CheckResult")
    private void checkPermissions() {
        new RxPermissions(this)
                .request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // Denial closes the splash without reaching MainActivity. When granted,
                        // navigation may still wait: granted at two seconds into the countdown
                        // with no tap, toActivity returns and the later finish action navigates.
                        if (granted) {
                            grantPermission = true;
                            toActivity();
                        } else {
                            finish();
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // cdv stays null when onCreate returned early on the deep-link or brought-to-front paths.
        if (cdv != null) {
            cdv.clearAnimation();
            cdv.cancel();
        }
        super.onDestroy();
    }

    private void toActivity() {
        if (grantPermission&&(isClick || isFinsh)) {
            ToActivityUtil.newInsance().toNextActivity(this, MainActivity.class);
            finish();
        }
    }

}
