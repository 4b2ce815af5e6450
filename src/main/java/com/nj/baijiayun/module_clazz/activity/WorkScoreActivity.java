/*
 * Shows the per-question scores of one homework. start packs the score list, total score and title
 * into the intent; initView unpacks them, sets the title and hosts WorkScoreListFragment in
 * frameContent. There is no presenter and no listener or loading logic.
 */
package com.nj.baijiayun.module_clazz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.widget.TopBarView;
import com.nj.baijiayun.module_clazz.R;
import com.nj.baijiayun.module_clazz.bean.WorkScoreBean;
import com.nj.baijiayun.module_clazz.fragment.WorkScoreListFragment;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;

import java.io.Serializable;
import java.util.List;

/*
查看得分页面
 */
public class WorkScoreActivity extends BjyMvpActivity {
    /**
     * The list is cast to Serializable, so a list type that is not serialisable throws
     * ClassCastException here, before the activity starts; the keys must match those read in
     * initView.
     */
    public static void start(Context context,List<WorkScoreBean> list,int totalScore,String title){
        Intent intent = new Intent(context, WorkScoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("scoreBeanList", (Serializable) list);
        bundle.putInt("score",totalScore);
        bundle.putString("title",title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    @Override
    protected BasePresenter onCreatePresenter() {
        // No presenter: all data arrives through the intent extras.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.clazz_activity_work_score);
        TopBarView topbarview = findViewById(R.id.topbarview);
        //值传递过来
        Intent intent = getIntent();
        // Without an intent only the bare layout is shown and no fragment is added.
        if (intent == null) return;
        List<WorkScoreBean> list = (List<WorkScoreBean>) intent.getSerializableExtra("scoreBeanList");
        // Total score is 0 when the extra is missing; the list and title are null in that case.
        int totalScore = intent.getIntExtra("score",0);
        String title = intent.getStringExtra("title");
        topbarview.getCenterTextView().setText(title);   //作业名称
        addFragmentNotAddBackStack(WorkScoreListFragment.newInstace(list,totalScore),R.id.frameContent);
    }

    @Override
    protected void registerListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
