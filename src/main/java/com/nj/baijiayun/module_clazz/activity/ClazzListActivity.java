/*
 * Router-reachable screen under the class-list path: it only inflates the course-work layout in
 * initView, and its logic and listener hooks stay empty, so it shows static layout content.
 */
package com.nj.baijiayun.module_clazz.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import com.nj.baijiayun.module_clazz.R;
import com.nj.baijiayun.module_common.activity.BjyBaseActivity;

@Route(path = "/clazz/myclazzlist")
public class ClazzListActivity extends BjyBaseActivity {
    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.clazz_activity_course_work);
    }

    @Override
    protected void processLogic(Bundle bundle) {

    }

    @Override
    protected void registerListener() {

    }
}
