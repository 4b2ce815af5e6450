/*
 * Hosts a MyLearnLiveFragment in fl_container below a top bar. The bar's left button goes back,
 * and its right text calls the fragment's moveToCurrent. registerListener uses mTopBarView and
 * fragment, which initView sets, so initView must run first.
 */
package com.baijiayun.hdjy.module_main.ui;

import android.os.Bundle;
import android.view.View;

import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_main.R;
import com.baijiayun.hdjy.module_main.fragment.MyLearnLiveFragment;
import com.nj.baijiayun.module_common.activity.BjyBaseActivity;

public class LearnCalendarActivity extends BjyBaseActivity {


  @Override
  protected void initView(Bundle savedInstanceState) {
    setContentView(R.layout.main_activity_learn_calendar);
    mTopBarView = (TopBarView) getViewById(R.id.top_bar_view);

    fragment = new MyLearnLiveFragment();
    addFragmentNotAddBackStack(fragment, R.id.fl_container);

  }

  /**
   * Kept as a field so the top bar's right-text click can reach the same fragment instance that
   * initView added.
   */
  MyLearnLiveFragment fragment;
  @Override
  protected void registerListener() {
    mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
      @Override
      public void onClicked(View view, int action, String extra) {
        // 2: left button, 3: right text
        if (action == TopBarView.ACTION_LEFT_BUTTON) {
          onBackPressed();
        } else if (action == TopBarView.ACTION_RIGHT_TEXT) {
          fragment.moveToCurrent();
        }
      }
    });
  }

  /**
   * No extra loading is done here; the hosted fragment holds all content.
   */
  @Override
  protected void processLogic(Bundle savedInstanceState) {

  }

  private TopBarView mTopBarView;

}
