/*
 * Shows the answer card: a five-column grid of the exam's questions plus a bottom button whose
 * behaviour depends on the type argument. initView reads the ExamDetailBean and the type that
 * newInstance stored, builds the grid, and for review types fills in counts and scores through
 * initAnswerInfo. registerListener then wires the button and grid taps to the hosting activity,
 * casting it to BaseExamActivity for commits and question switches. The grid is redrawn when the
 * fragment starts, when it is shown again and when setAnswerCard supplies a new list.
 */
package com.nj.baijiayun.module_exam.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nj.baijiayun.module_common.fragment.BjyMvpFragment;
import com.nj.baijiayun.module_exam.R;
import com.nj.baijiayun.module_exam.activity.BaseExamActivity;
import com.nj.baijiayun.module_exam.adapter.AnswerCardAdapter;
import com.nj.baijiayun.module_exam.bean.ExamDetailBean;
import com.nj.baijiayun.module_exam.bean.ExamQuesItemBean;
import com.nj.baijiayun.module_exam.callback.CommonAdapterCallBack;
import com.nj.baijiayun.module_exam.mvp.contract.AnswerCardContract;
import com.nj.baijiayun.module_exam.mvp.presenter.AnswerCardPresenter;

import java.util.List;
import java.util.Objects;

/**
 * 描述：答题卡界面fragment
 */
public class AnswerCardFragment extends BjyMvpFragment<AnswerCardContract.Presenter>
        implements AnswerCardContract.View {

    /**
     * Question list taken from the exam detail; the grid adapter receives it, and setAnswerCard
     * refills it in place.
     */
    private List<ExamQuesItemBean> mList;
    private RecyclerView mRecyclerView;
    private Button mSubmitBtn;
    private AnswerCardAdapter mAdapter;
    private TextView mAnswerLabelTv, mCorrectCountTv, mIncorrectCountTv, mUnknownCountTv, mFactorInfoTv, mTeacherCommentTv;
    private ExamDetailBean examDetail;
    private RelativeLayout mExamInfoRl;
    /**
     * One of the BaseExamActivity TYPE_ constants; it decides the button text, the click action
     * and whether the score panel is filled.
     */
    private int type;

    public AnswerCardFragment() {
    }

    /**
     * Arguments must be set here, because initView requires them and throws a NullPointerException
     * when they are absent.
     */
    public static AnswerCardFragment newInstance(ExamDetailBean bean, int type) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("examDetail", bean);
        bundle.putInt("type", type);
        AnswerCardFragment fragment = new AnswerCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected AnswerCardContract.Presenter onCreatePresenter() {
        return new AnswerCardPresenter(this);
    }

    /**
     * Redraws the grid each time the fragment starts, so any change to the question beans since
     * the last display is shown.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-opening the card only shows it again, without a restart, so it is redrawn here too.
        if (!hidden && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Order matters: the layout is set before initView looks up views, and registerListener needs
     * the button and adapter that initView creates.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.exam_fragment_answer_card);
        initView();
        registerListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        // getExamQuestions is called on the result straight away, so a missing examDetail entry
        // fails here.
        examDetail = Objects.requireNonNull(getArguments()).getParcelable("examDetail");
        mList = examDetail.getExamQuestions();
        mRecyclerView = findViewById(R.id.recyclerView);
        mSubmitBtn = findViewById(R.id.btn_submit);
        type = getArguments().getInt("type");
        mAdapter = new AnswerCardAdapter(mList, getActivity(), type);
        // Five cells per row, so a ten-question exam fills two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mRecyclerView.setAdapter(mAdapter);
        mAnswerLabelTv = findViewById(R.id.tv_answer_label);
        mCorrectCountTv = findViewById(R.id.tv_correct_count);
        mIncorrectCountTv = findViewById(R.id.tv_incorrect_count);
        mUnknownCountTv = findViewById(R.id.tv_unknown_count);
        mFactorInfoTv = findViewById(R.id.tv_factor_info);
        mTeacherCommentTv = findViewById(R.id.tv_teacher_comment);
        mExamInfoRl = findViewById(R.id.rl_exam_info);
        // While answering, the layout's own button text stays. A closed exam gets an
        // expired-submission label and a different background colour, but the click listener
        // ignores this type.
        if (type == BaseExamActivity.TYPE_ANSWER_QUESTION || type == BaseExamActivity.TYPE_EXAM_CLOSED) {
            if (type == BaseExamActivity.TYPE_EXAM_CLOSED) {
                mSubmitBtn.setText("该作业已过提交时间，不能提交");
                mSubmitBtn.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.main_text_color_accent8));
            }
        } else { //解析界面或者未批阅、批阅完成
            initAnswerInfo();
        }
    }

    /**
     * 初始化答案信息
     */
    private void initAnswerInfo() {
        mExamInfoRl.setVisibility(View.VISIBLE);
        // Each question lands in exactly one bucket, with essays counted first whatever their
        // correctness. For example, 10 questions with 2 essays and 6 other correct ones give 6
        // correct, 2 incorrect and 2 essays.
        int correctCount = 0, incorrectCount = 0, unknownCount = 0;
        for (ExamQuesItemBean bean : mList) {//简答题单独计数
            if (bean.isEssay()) {
                unknownCount++;
            } else if (bean.isCorrect()) {
                correctCount++;
            } else {
                incorrectCount++;
            }
        }
        mCorrectCountTv.setText(getString(R.string.exam_correct_prefix, correctCount));
        mIncorrectCountTv.setText(getString(R.string.exam_incorrect_prefix, incorrectCount));
        ExamDetailBean.ExamInfoBean examInfo = examDetail.getExamInfo();
        // In review modes the button leads back to the analysis; for the not-read and
        // review-analysis types a click calls onBackPressed.
        mSubmitBtn.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.main_bg));
        mSubmitBtn.setText(R.string.exam_to_analysis);
        // Before marking, only the objective score is known: it fills the objective slot, while
        // subjective and total show "--" and the teacher comment is hidden. Once marked, the format
        // gets objective, subjective and total, in that order.
        if (type == BaseExamActivity.TYPE_SUBMIT_NOT_READ) {
            // The essay count uses a not-read prefix here and a completed prefix after marking.
            mUnknownCountTv.setText(getString(R.string.exam_not_read_prefix, unknownCount));
            mTeacherCommentTv.setVisibility(View.GONE);
            mFactorInfoTv.setText(getString(R.string.exam_answer_factor_format, examInfo.getScores(), "--", "--"));
        } else {
            mUnknownCountTv.setText(getString(R.string.exam_complete_prefix, unknownCount));
            mTeacherCommentTv.setVisibility(View.VISIBLE);
            mTeacherCommentTv.setText(getString(R.string.exam_teacher_comment_prefix, examInfo.getMarkComment()));
            mFactorInfoTv.setText(getString(R.string.exam_answer_factor_format, examInfo.getObjectiveScores(),examInfo.getSubjectiveScores(),  examInfo.getScores()));
        }
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // Clicks act for only three types: answering commits through the activity, while not-read
        // and review-analysis go back. Any other type, including closed, does nothing.
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == BaseExamActivity.TYPE_ANSWER_QUESTION) {//答题
                    ((BaseExamActivity) Objects.requireNonNull(getActivity())).commitExam();
                } else if (type == BaseExamActivity.TYPE_SUBMIT_NOT_READ || type == BaseExamActivity.TYPE_REVIEW_ANALYSIS) { //解析以及批阅
                    Objects.requireNonNull(getActivity()).onBackPressed();
                }
            }
        });

        // A grid tap passes the tapped position to the activity's switchCardsQuestion.
        mAdapter.setCallBack(new CommonAdapterCallBack() {
            @Override
            public void onClick(int position) {
                ((BaseExamActivity) Objects.requireNonNull(getActivity())).switchCardsQuestion(position);
            }
        });
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    /**
     * Needs initView to have run, since mList and mAdapter are set there. The existing list is
     * cleared and refilled rather than replaced, and then the grid redraws.
     */
    public void setAnswerCard(List<ExamQuesItemBean> list) {
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

}
