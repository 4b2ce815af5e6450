/*
 * Hosts the exam list for one course inside a single fragment container. processLogic reads the
 * course id, period and title from intent extras and hands them to a new ExamListContainerFragment
 * that fills frameContent.
 */
package com.nj.baijiayun.module_exam.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;

import com.nj.baijiayun.module_common.activity.BjyBaseActivity;
import com.nj.baijiayun.module_common.widget.dialog.CommonMDDialog;
import com.nj.baijiayun.module_exam.R;
import com.nj.baijiayun.module_exam.fragment.ExamListContainerFragment;

@Route(path = "/exam/list")
public class ExamListActivity extends BjyBaseActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.exam_activity_list);
    }

    @Override
    protected void registerListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The course id arrives as a string. It is parsed only when it is non-empty, so a missing
        // or empty extra leaves courseId at 0.
        String courSId = getIntent().getStringExtra("courseId");
        int courseId = 0;
        if (!TextUtils.isEmpty(courSId)) {
            courseId = Integer.parseInt(courSId);
        }
        String periodId = getIntent().getStringExtra("period");
        String title = getIntent().getStringExtra("title");

        // replace swaps out whatever fragment already sits in frameContent, so this container
        // holds only one list fragment at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameContent, ExamListContainerFragment.newInstance(courseId, periodId, title)).commit();
    }

    private void showTipsDialog() {
        tips = new CommonMDDialog(this);
        tips.setContentTxt("content")
                .setPositiveTxt("确认")
                .setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
                    @Override
                    public void positiveClick() {
                        showToastMsg("确认");
                        tips.dismiss();
                    }
                })
                .show();
    }

    private CommonMDDialog tips;
}
