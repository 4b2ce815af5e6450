/*
 * Shows the signed-in user's result for one exam: objective, subjective and total paper scores,
 * plus the user's own score. initView reads the exam id and completion flag, hands the id to the
 * presenter, and fills the avatar and nickname from the stored user info. processLogic requests
 * the result, and the presenter answers through dataSuccess. The analysis label routes to the exam
 * screen in a review or not-yet-read mode, depending on completion. The "isComplete" extra
 * defaults to true when absent.
 */
package com.nj.baijiayun.module_exam.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.widget.RoundImageView;
import com.baijiayun.basic.widget.TopBarView;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_exam.R;
import com.nj.baijiayun.module_exam.bean.ExamResultBean;
import com.nj.baijiayun.module_exam.mvp.contract.ExamResultContract;
import com.nj.baijiayun.module_exam.mvp.presenter.ExamResultPresenter;
import com.nj.baijiayun.module_exam.widget.ExamInfoItemView;

@Route(path = "/exam/result")
public class ExamResultActivity extends BjyMvpActivity<ExamResultContract.Presenter> implements ExamResultContract.View {

    private int examId;
    private boolean isComplete;
    private TopBarView mTopBarView;
    private LinearLayout m1Ll;
    private TextView mUserNameTv;
    private ImageView mImgPassStatus;
    private CardView mCardViewInfo;
    private RoundImageView mImgUserHead;
    private TextView mAnalysisLabelTv;
    private ExamInfoItemView mItemExamInfo1;
    private ExamInfoItemView mItemExamInfo2;
    private ExamInfoItemView mItemExamInfo3;
    private LinearLayout m2Ll;
    private TextView mTopTv;
    private TextView mViewLine;
    private TextView mBottomTv;
    private LinearLayout mScoreLl;


    @Override
    protected ExamResultContract.Presenter onCreatePresenter() {
        return new ExamResultPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.exam_activity_result);
        // The extra key here is "exam_id", not "examId"; a missing extra gives 0.
        examId = getIntent().getIntExtra("exam_id", 0);
        //是否完成
        isComplete = getIntent().getBooleanExtra("isComplete", true);
        // The presenter keeps the exam id itself, so getExamResult in processLogic needs only the
        // completion flag.
        mPresenter.setExamId(examId);
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        m1Ll = (LinearLayout) findViewById(R.id.ll_1);
        mUserNameTv = (TextView) findViewById(R.id.tv_user_name);
        mImgPassStatus = (ImageView) findViewById(R.id.iv_is_read);
        mCardViewInfo = (CardView) findViewById(R.id.cardView_info);
        //用户头像
        mImgUserHead = (RoundImageView) findViewById(R.id.img_user_head);
        //查看解析文本
        mAnalysisLabelTv = (TextView) findViewById(R.id.tv_analysis_label);
        mItemExamInfo1 = (ExamInfoItemView) findViewById(R.id.item_exam_info1);
        mItemExamInfo2 = (ExamInfoItemView) findViewById(R.id.item_exam_info2);
        mItemExamInfo3 = (ExamInfoItemView) findViewById(R.id.item_exam_info3);
        mTopTv = (TextView) findViewById(R.id.tv_top);
        mViewLine = (TextView) findViewById(R.id.view_line);
        mBottomTv = (TextView) findViewById(R.id.tv_bottom);
        mScoreLl = (LinearLayout) findViewById(R.id.ll_score);
        // Avatar and nickname come from the locally held user info, not from the exam result.
        GlideManager.getInstance().setCommonPhoto(mImgUserHead,this, AppUserInfoHelper.getInstance().getUserInfo().getUserAval());
        mUserNameTv.setText(AppUserInfoHelper.getInstance().getUserInfo().getUserNiceName());
    }

    @Override
    protected void registerListener() {
        // A completed exam opens in review-analysis mode. An incomplete one opens in the
        // submitted-but-not-read mode. In both cases the route is plain navigation with no result
        // expected.
        mAnalysisLabelTv.setOnClickListener(view -> {
            Postcard routeBuilder = ARouter.getInstance().build("/exam/main")
                    .withInt("examId", examId);
            if (isComplete) {
                routeBuilder.withInt("type", BaseExamActivity.TYPE_REVIEW_ANALYSIS);
            } else {
                routeBuilder.withInt("type", BaseExamActivity.TYPE_SUBMIT_NOT_READ);
            }
            routeBuilder.navigation();
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mPresenter.getExamResult(isComplete);
    }


    @Override
    public void dataSuccess(ExamResultBean resultBean) {
        // A value of "--" means the sum is unavailable, so it is shown without the 分 unit; any
        // other value gets the unit appended.
        if ("--".equals(resultBean.getObjectiveSum())) {
            mItemExamInfo1.setTopText(resultBean.getObjectiveSum());
        } else {
            mItemExamInfo1.setTopText(resultBean.getObjectiveSum(), "分");
        }
        mItemExamInfo1.setBottomText("客观题");
        // The subjective sum and the user's total score are only shown for completed exams.
        // Otherwise both show "--" and the line text is cleared.
        if (isComplete) {
            if ("--".equals(resultBean.getSubjectiveSum())) {
                mItemExamInfo2.setTopText(resultBean.getSubjectiveSum());
            } else {
                mItemExamInfo2.setTopText(resultBean.getSubjectiveSum(), "分");
            }

            // The span covers only the score digits. For example, scores "85" gives "85分", and
            // characters 0 to 2 ("85") are drawn at 24dp while 分 keeps the default size.
            String score = resultBean.getScores() + "分";

            SpannableString spannableString = new SpannableString(score);
            spannableString.setSpan(new AbsoluteSizeSpan(24, true), 0, resultBean.getScores().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            mTopTv.setText(spannableString);
            mViewLine.setText(spannableString);
        } else {
            mItemExamInfo2.setTopText("--");
            mTopTv.setText("--");
            mViewLine.setText("");
        }
        mItemExamInfo2.setBottomText("主观题");
        // The paper total is shown with its unit unconditionally, since it is converted with
        // String.valueOf rather than checked for "--".
        mItemExamInfo3.setTopText(String.valueOf(resultBean.getFractionSum()), "分");
        mItemExamInfo3.setBottomText("试卷总分");
        // The pass-status image shows only for incomplete exams.
        mImgPassStatus.setVisibility(isComplete ? View.GONE : View.VISIBLE);
    }
}
