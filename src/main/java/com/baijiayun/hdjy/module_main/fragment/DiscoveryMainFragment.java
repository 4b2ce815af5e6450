/*
 * Discovery tab with two tappable rows, each opening a screen through ARouter by route path:
 * /teacher/teacherlist and /course/facelist. The layout is inflated and the rows are found when
 * the view is created, and the click listeners are attached right after.
 */
package com.baijiayun.hdjy.module_main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.hdjy.module_main.R;
import com.nj.baijiayun.module_common.fragment.BjyLazyFragment;

/**
 * 发现
 */

public class DiscoveryMainFragment extends BjyLazyFragment {
    private LinearLayout mTeacherLayout;
    private LinearLayout mFaceLayout;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_fragment_discovery_layout);
        mTeacherLayout = getViewById(R.id.teacher_layout);
        mFaceLayout = getViewById(R.id.face_layout);
        // Called only after both rows are found, because the listeners are set directly on them.
        registerListener();
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        mTeacherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The route is resolved by ARouter at tap time; with no extras, the target screen
                // gets only its path.
                ARouter.getInstance().build("/teacher/teacherlist").navigation();
            }
        });
        mFaceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/course/facelist").navigation();
            }
        });
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
