/*
 * Shows the details of one exam paper and starts it. The paper id and a closed flag arrive as
 * intent extras in initView, and processLogic asks the presenter for the paper's explanation. The
 * presenter answers through dataSuccess, which fills the labels and picks the button text. The
 * start button routes to the exam screen for a result. onActivityResult closes this page when that
 * screen reports success.
 */
package com.nj.baijiayun.module_exam.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.utils.StatusBarUtil;
import com.baijiayun.basic.utils.StringUtils;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_exam.R;
import com.nj.baijiayun.module_exam.bean.ExamExplainBean;
import com.nj.baijiayun.module_exam.mvp.contract.ExamInfoContract;
import com.nj.baijiayun.module_exam.mvp.presenter.ExamInfoPresenter;

@Route(path = "/exam/info")
public class ExamInfoActivity extends BjyMvpActivity<ExamInfoContract.Presenter> implements ExamInfoContract.View {
    /**
     * Request code passed to the exam screen's navigation; onActivityResult matches it so that
     * only this launch can close the page.
     */
    private int REQ_EXAM_START = 0x2c;


    private FrameLayout mTopBarView;
    private ImageView mImgExamBack;
    private TextView mExamTitleTv;
    private View mExamCenter;
    private TextView mTotalScoreTv;
    private TextView mProblemNumTv;
    private TextView mOfflineTimeTv;
    private TextView mCourseChapterNameTv;
    private TextView mCourseNameTv;
    private TextView mExamExplainTv;
    private TextView mExamStartExamTv;
    /**
     * Id of the paper shown here; it is read from the "paperId" extra and defaults to 0 when the
     * extra is absent.
     */
    private int paperId;
    /**
     * Read from the "isClosed" extra, defaulting to false; it controls both the route type and the
     * button label.
     */
    private boolean isClosed;
    private TextView mClosedTipTv;

    @Override
    protected ExamInfoContract.Presenter onCreatePresenter() {
        return new ExamInfoPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Makes the status bar translucent before the layout is set; this is why
        // useDefaultImmersive returns false.
        StatusBarUtil.setTranslucentForImageViewInFragment(this);
        setContentView(R.layout.exam_activity_info);
        paperId = getIntent().getIntExtra("paperId", 0);
        mImgExamBack = (ImageView) findViewById(R.id.img_exam_back);
        mExamTitleTv = (TextView) findViewById(R.id.tv_exam_title);
        mTopBarView = (FrameLayout) findViewById(R.id.topBarView);
        mExamCenter = (View) findViewById(R.id.exam_center);
        mTotalScoreTv = (TextView) findViewById(R.id.tv_total_score);
        mProblemNumTv = (TextView) findViewById(R.id.tv_problem_num);
        mOfflineTimeTv = (TextView) findViewById(R.id.tv_offline_time);
        mCourseChapterNameTv = (TextView) findViewById(R.id.tv_course_chapter_name);
        mCourseNameTv = (TextView) findViewById(R.id.tv_course_name);
        mExamExplainTv = (TextView) findViewById(R.id.tv_exam_explain);
        mExamStartExamTv = (TextView) findViewById(R.id.tv_exam_start_exam);
        mClosedTipTv = (TextView) findViewById(R.id.tv_closed_tip);
        isClosed = getIntent().getBooleanExtra("isClosed", false);
    }

    @Override
    protected void registerListener() {
        mImgExamBack.setOnClickListener(view -> finish());
        mExamStartExamTv.setOnClickListener(view -> {
            // The exam screen receives the same paperId under the key "examId", and a type chosen
            // by isClosed: closed papers open in the closed mode, others in answering mode.
            Postcard routeBuilder = ARouter.getInstance().build("/exam/main")
                    .withInt("examId", paperId);
            if (isClosed) {
                routeBuilder.withInt("type", BaseExamActivity.TYPE_EXAM_CLOSED);
            } else {
                routeBuilder.withInt("type", BaseExamActivity.TYPE_ANSWER_QUESTION);
            }
            // Launching for a result with REQ_EXAM_START lets onActivityResult finish this page
            // once the exam screen returns RESULT_OK.
            routeBuilder.navigation(ExamInfoActivity.this, REQ_EXAM_START);
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Uses the paperId that initView read from the intent; the reply arrives in dataSuccess.
        mPresenter.getExamExplain(paperId);
    }

    @Override
    public boolean useDefaultImmersive() {
        return false;
    }


    @Override
    public void dataSuccess(ExamExplainBean examExplainBean) {
        mExamTitleTv.setText(examExplainBean.getTitle());
        mTotalScoreTv.setText(examExplainBean.getEqSum() + "分");
        mProblemNumTv.setText(examExplainBean.getEqCount() + "题");
        mOfflineTimeTv.setText(Html.fromHtml("<font color='#999999'>截止日期：</font>"+examExplainBean.getEndTime()));
        mCourseChapterNameTv.setText(Html.fromHtml("<font color='#999999'>所属课时:</font>"+examExplainBean.getChapterTitle()));
        mCourseNameTv.setText(Html.fromHtml("<font color='#999999'>所属课程：</font>"+examExplainBean.getCourseTitle()));
        // An empty introduction is shown as "--", so the explanation line never ends with a bare
        // label.
        String explain = StringUtils.isEmpty(examExplainBean.getIntroduce()) ? "--" : examExplainBean.getIntroduce();
        mExamExplainTv.setText(Html.fromHtml("<font color='#999999'>作业说明：</font>"+explain));
        // Closed papers get a "view" label and a visible closed tip. Open papers get "start
        // answering", and the tip keeps its layout visibility.
        if (isClosed) {
            mExamStartExamTv.setText("查看作业");
            mClosedTipTv.setVisibility(View.VISIBLE);
        } else {
            mExamStartExamTv.setText("开始答题");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and a cancelled or failed exam, leave this page open.
        if (requestCode == REQ_EXAM_START && resultCode == RESULT_OK) {
            finish();
        }
    }
}
