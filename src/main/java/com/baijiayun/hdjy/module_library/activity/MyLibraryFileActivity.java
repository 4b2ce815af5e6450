/*
 * Shows the file list of one owned library item. The name extra becomes the title bar text, and
 * the files extra goes to a LibraryInfoFragment placed in the container with its purchase flag
 * fixed to true.
 */
package com.baijiayun.hdjy.module_library.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_library.R;
import com.baijiayun.hdjy.module_library.fragment.LibraryInfoFragment;
import com.nj.baijiayun.module_common.activity.BjyBaseActivity;

public class MyLibraryFileActivity extends BjyBaseActivity implements BaseView {

    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_FILES = "files";
    private TopBarView mTopBarView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.library_activity_my_library_file);
        mTopBarView = (TopBarView) getViewById(R.id.topbarview);
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        String name = getIntent().getStringExtra(EXTRA_NAME);
        mTopBarView.getCenterTextView().setText(name);
        // On recreation the fragment manager restores the earlier fragment itself. Adding only on
        // a fresh start keeps a second copy from stacking in the container.
        if (savedInstanceState == null) {
            Fragment fragment = LibraryInfoFragment.newInstance(getIntent().getParcelableArrayListExtra(EXTRA_FILES), true);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }
    }
}
