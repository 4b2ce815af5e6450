/*
 * Shows the topic publish layout with its title bar and sends nothing anywhere.
 */
package com.baijiayun.hdjy.module_community.activity;

import android.os.Bundle;
import android.view.View;

import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_community.R;
import com.nj.baijiayun.module_common.activity.BjyBaseActivity;

/**
 * 发布话题：只有标题栏和输入框。应用里没有发布话题的接口，这里不提交任何内容。
 */
public class TopicPublishActivity extends BjyBaseActivity {

    private TopBarView topBarView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.community_activity_topic_publish);
        topBarView = getViewById(R.id.top_bar_view);
    }

    @Override
    protected void registerListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Every title bar action, whichever button was pressed, just goes back.
                onBackPressed();
            }
        });
    }

    /**
     * Nothing is loaded, so the screen shows only what the layout holds.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }
}
