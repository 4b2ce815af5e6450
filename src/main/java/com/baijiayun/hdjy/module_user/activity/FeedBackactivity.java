/*
 * Collects feedback text and sends it through FeedBackPresenter together with the current user's
 * id. Empty or whitespace-only input is rejected with a toast before any request is made. When the
 * presenter hands back a result, the server message is shown and the screen closes. The view
 * methods map the presenter's loading and toast calls onto this activity's dialog and toast.
 */
package com.baijiayun.hdjy.module_user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_user.R;
import com.baijiayun.hdjy.module_user.bean.FeedbackBean;
import com.baijiayun.hdjy.module_user.mvp.contract.FeedBackContract;
import com.baijiayun.hdjy.module_user.mvp.presenter.FeedBackPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;

import java.util.HashMap;
import java.util.Map;

public class FeedBackactivity extends BjyMvpActivity<FeedBackPresenter> implements FeedBackContract.FeedBackView {
    private TopBarView topBarView;
    private EditText content;
    private TextView mSubmitTxt;

    @Override
    protected FeedBackPresenter onCreatePresenter() {
        return new FeedBackPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_feedback);
        topBarView = getViewById(R.id.topbarview);
        content = getViewById(R.id.feedback_et_content);
        topBarView.getCenterTextView().setText("意见反馈");
        topBarView.getRightTextView().setVisibility(View.GONE);
        mSubmitTxt = getViewById(R.id.submit_txt);
    }

    @Override
    protected void registerListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String msg) {
                // 2: left button
                if (action == TopBarView.ACTION_LEFT_BUTTON){
                    onBackPressed();
                }
            }
        });
        mSubmitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes input that holds only whitespace count as empty.
                String s = content.getText().toString().trim();
                if (TextUtils.isEmpty(s)){
                    showShortToast("不能为空");
                    return;
                }
                // The keys are the request field names, filled with the user's id and the trimmed
                // text.
                Map<String, String> paesm = new HashMap<>();
                paesm.put("user_id", AppUserInfoHelper.getInstance().getUserInfo().getUid());
                paesm.put("feedback_info", s);
                mPresenter.setOpinion(paesm);
            }
        });
    }

    @Override
    public void showToastMsg(String toastMsg) {
        showShortToast(toastMsg);
    }

    @Override
    public void showLoadV(String msg) {
        // The loading dialog shows the message the presenter passes in.
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public void setData(BaseResult<FeedbackBean> beanBaseResult) {
        // Shows the server's message and closes the screen whenever a result arrives.
        showShortToast(beanBaseResult.getMsg());
        this.finish();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {


    }
}
