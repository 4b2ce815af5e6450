/*
 * Hosts the four-tab home screen. initView builds the course, learning, discovery and user
 * fragments in that order and binds them to the BottomBarView at the tab given by the
 * "tabPosition" extra. registerListener subscribes to three RxBus events: forced logout (type
 * 777), the "switch_my_learn" string and message type 3302. It also sets the tab interrupt hook.
 * processLogic handles a launch URI bundle, prompts for notification permission, and asks
 * MainPresenter for notices and app config; SucecssWebConfig stores the config result. onNewIntent
 * repeats the tab switch and URI handling for a running instance. The back key needs two presses
 * within two seconds to exit.
 */
package com.baijiayun.hdjy.module_main.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.view.KeyEvent;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.helper.SharedPrefsHelper;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.StatusBarUtil;
import com.baijiayun.basic.widget.jptabbar.OnTabSelectListener;
import com.baijiayun.hdjy.module_main.R;
import com.baijiayun.hdjy.module_main.fragment.DiscoveryMainFragment;
import com.baijiayun.hdjy.module_main.fragment.MainFragment;
import com.baijiayun.hdjy.module_main.fragment.MyLearnFragment;
import com.baijiayun.hdjy.module_main.fragment.UserMainFragment;
import com.baijiayun.hdjy.module_main.mvp.contract.MainContract;
import com.baijiayun.hdjy.module_main.mvp.presenter.MainPresenter;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.activity.BjyBaseActivity;
import com.nj.baijiayun.module_common.bean.AppConfigBean;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.helper.URLJumpHelper;
import com.nj.baijiayun.module_common.helper.UpdateHelper;
import com.nj.baijiayun.module_common.taskBean.RxLoginBean;
import com.nj.baijiayun.module_common.taskBean.RxMessageBean;
import com.nj.baijiayun.module_common.widget.BJYDialogFactory;
import com.nj.baijiayun.module_common.widget.BottomBarView;
import com.nj.baijiayun.module_common.widget.dialog.CommonMDDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */
@Route(path = "/main/mainlayout")
public class MainActivity extends BjyBaseActivity implements MainContract.IMainView {
    private BottomBarView bottomBarView;

    private MainContract.IMainPresenter mPresenter;

    private List<Fragment> fragments;
    private UserMainFragment userMainFragment;

    /**
     * -1 is the default when no "tabPosition" extra is present.
     */
    private int tabPosition = 0;
    private boolean isBack;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d("sometimes it back to main ,so I want to know the intent where from " + ((intent.getComponent() == null) ? null : intent.getComponent().getClassName()));
        // When the new intent has no tab extra, this yields -1 and the current tab is left as it
        // is.
        tabPosition = intent.getIntExtra("tabPosition", -1);
        if (tabPosition != -1) {
            switchFragment(tabPosition, null);
        }
        //处理跳转的URI
        handleUri(intent.getBundleExtra(EXTRA_URI));
    }

    // 跳转的URI
    public static final String EXTRA_URI = "extra_uri";

    /**
     * A null bundle is ignored. Otherwise the whole bundle goes to URLJumpHelper.
     */
    private void handleUri(Bundle uriBundle) {
        if (uriBundle != null) {
            URLJumpHelper.handleUriExtra(uriBundle);
        }
    }

    //跳转到设置界面
    private void getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On SDK 9 and above this opens this app's details screen with a "package:" URI. The
        // remaining case, SDK 8 and below, opens the older InstalledAppDetails component and
        // passes the package name as an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageViewInFragment(this);
        setContentView(R.layout.main_main_layout);
        mPresenter = new MainPresenter(this);
        tabPosition = getIntent().getIntExtra("tabPosition", -1);
        //首页切换
        bottomBarView = (BottomBarView) getViewById(R.id.main_main_btv);
        // List order fixes the tab indexes: 0 course, 1 learning, 2 discovery, 3 user.
        // POSITION_LEARN, onInterruptSelect and onActivityResult cast index 1 to MyLearnFragment,
        // so reordering would break those casts.
        fragments = new ArrayList<>();
        fragments.add(new MainFragment());
        fragments.add(new MyLearnFragment());
        fragments.add(new DiscoveryMainFragment());
        userMainFragment = new UserMainFragment();
        fragments.add(userMainFragment);
        // The icon, selected-icon and title arguments are positional and must follow the same
        // order as the fragment list.
        bottomBarView.setBottomNoIcon(R.drawable.main_course_no,
                R.drawable.main_learn_no, R.drawable.main_discovery_no, R.drawable.main_user_no).
                setBottomSelectIcon(R.drawable.main_course_yes,
                        R.drawable.main_learn_yes, R.drawable.main_dicovery_yes, R.drawable.main_user_yes).setBottomTextSelectColor(R.color.main_bg).
                setBottomTextNoColor(R.color.black).
                setBottomTitles("课程","我的学习","发现","个人").
                setFragments(fragments).bindFragment(getSupportFragmentManager(), tabPosition);

    }

    @Override
    protected void registerListener() {
        // Each subscription uses this activity as its key with RxBus.
        RxBus.getInstanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {
                // Login type 777 clears stored user info, calls appAllExit and then opens the
                // login route.
                if (rxLoginBean.getLoginType() == 777) {
                    AppUserInfoHelper.getInstance().clearAllInfo();
                    appAllExit();
                    ARouter.getInstance().build("/public/LoginActivity").navigation();
                }
            }
        });
        // Every String posted on the bus reaches this consumer, and only "switch_my_learn" causes
        // a tab switch.
        RxBus.getInstanceBus().registerRxBus(this, String.class, new Consumer<String>() {
            @Override
            public void accept(String switchMyLearn) throws Exception {
                if ("switch_my_learn".equals(switchMyLearn)) {
                    switchFragment(POSITION_LEARN, null);
                }
            }
        });
        RxBus.getInstanceBus().registerRxBus(this, RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean bean) throws Exception {
                // Message type 3302 fetches notice info again.
                if (bean.getMessageType() == 3302) {
                    mPresenter.getNoticeInfo();
                }
            }
        });

        //检查更新
        UpdateHelper.checkUpdate();
        bottomBarView.setBottomLister(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            // The learning tab is refreshed before selection. The method returns false for every
            // position.
            @Override
            public boolean onInterruptSelect(int postion) {
                if (postion == POSITION_LEARN) {
                    ((MyLearnFragment) fragments.get(postion)).refresh();
                }
                return false;
            }
        });

    }

    /**
     * These values match the indexes in the fragment list built in initView.
     */
    public static final int POSITION_LEARN = 1;
    public static final int POSITION_COURSE = 0;

    @Override
    public boolean useDefaultImmersive() {
        return false;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        handleUri(getIntent().getBundleExtra(EXTRA_URI));
        // When notifications are off, a dialog is shown whose positive button opens the app
        // settings screen and then dismisses the dialog.
        boolean isOpenNotify = NotificationManagerCompat.from(this).areNotificationsEnabled();
        Logger.d("通知权限" + isOpenNotify + "-----");
        if (!isOpenNotify) {
            CommonMDDialog commonMDDialog = BJYDialogFactory.buildMDDialog(this);
             commonMDDialog.setTitleTxt("权限提醒")
                    .setContentTxt("您当前手机没有允许通知提醒，请在通知管理中允许通知并在屏幕顶部显示，否则将无法正常收到推送消息")
                    .setNegativeTxt("不设置")
                    .setPositiveTxt("设置")
                    .setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
                        @Override
                        public void positiveClick() {
                            getAppDetailSettingIntent(MainActivity.this);
                            commonMDDialog.dismiss();
                        }
                    }).show();
        }
        // Notices are requested only when a stored user exists, while app config is requested
        // every time.
        if (AppUserInfoHelper.getInstance().getUserInfo() != null) {
            mPresenter.getNoticeInfo();
        }
        mPresenter.getAppConfigInfo();
    }

    /**
     * Holds the time of the last back press that showed the exit toast. It starts at 0, so the
     * first press always shows the toast.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at t shows the toast and sets exitTime to t. A press at t+1500 is
            // within 2000 ms, so it calls finish and System.exit(0). A press at t+2500 shows the
            // toast again. If isBack is set, that press instead clears it and returns false,
            // leaving the key unhandled here.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                if (isBack) {
                    isBack = false;
                    return false;
                }
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Only shows a toast; it neither finishes the activity nor calls super.
        Toast toast = Toast.makeText(this, "onBackPressed", Toast.LENGTH_LONG);
        toast.show();
    }

    public void switchFragment(int position, Bundle bundle) {
        // The bundle is passed through to the bottom bar and may be null.
        bottomBarView.switchFragment(position, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Request 11 is forwarded to the user fragment, and
        // request 21 refreshes the learning tab at index 1.
        if (resultCode == RESULT_OK) {
            if (requestCode == 11) {
                userMainFragment.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 21) {
                ((MyLearnFragment) fragments.get(1)).refresh();
            }
        }

    }


    @Override
    public void SucecssWebConfig(AppConfigBean configBean) {
        // Saves the config's is_register value under the "is_register" key in the shared prefs
        // helper.
        SharedPrefsHelper.saveCommonInfo(this, "is_register", configBean.getIs_register());
    }

    @Override
    public boolean isAllImage() {
        return true;
    }

}
