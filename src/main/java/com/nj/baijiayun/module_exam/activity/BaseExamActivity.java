/*
 * Shows an exam paper as a ViewPager of question fragments and lets the user page through, answer,
 * review and submit it. The exam id and mode come from the intent; processLogic asks the presenter
 * for the paper, and dataSuccess builds one fragment per question into the list that the adapter
 * wraps, so initView must run first. In answering mode a submit button is shown and, if the paper
 * has a duration, a countdown warns under five minutes and submits at zero. An answer card
 * fragment is laid over the pager; back or picking a question hides it again.
 */
package com.nj.baijiayun.module_exam.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.fragment.BaseFragment;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.widget.MyChronometer;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.widget.dialog.CommonMDDialog;
import com.nj.baijiayun.module_exam.R;
import com.nj.baijiayun.module_exam.adapter.CommonPagerAdapter;
import com.nj.baijiayun.module_exam.bean.ExamDetailBean;
import com.nj.baijiayun.module_exam.bean.ExamQuesItemBean;
import com.nj.baijiayun.module_exam.bean.RxExamMessage;
import com.nj.baijiayun.module_exam.bean.UploadPicBean;
import com.nj.baijiayun.module_exam.fragment.AnswerCardFragment;
import com.nj.baijiayun.module_exam.fragment.ExamAnswerQuestionFragment;
import com.nj.baijiayun.module_exam.helper.TimerFormatHelper;
import com.nj.baijiayun.module_exam.mvp.contract.ExamContract;
import com.nj.baijiayun.module_exam.mvp.presenter.ExamPresenter;
import com.yuyh.library.imgsel.ISNav;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/exam/main")
public class BaseExamActivity extends BjyMvpActivity<ExamContract.Presenter> implements ExamContract.View {
    private ViewPager mViewpager;
    private TextView mCurrentIndexTv;
    private TextView mTotalNumTv;
    private ImageView mImgLeft;
    private ImageView mImgRight;
    private ImageView mImgExamBack;
    private MyChronometer mExamTimeTv;
    private TextView mExamCommitTv;
    private LinearLayout mIndexLl;

    /**
     * The adapter wraps this same list, so appending to it and then calling notifyDataSetChanged
     * fills the pager; onActivityResult also walks it.
     */
    private List<BaseFragment> fragments;
    private CommonMDDialog notfullTips;
    private CommonMDDialog timeTips;
    private CommonMDDialog confirmTips;
    private CommonPagerAdapter mAdapter;
    private CountDownTimer countDownTimer;
    private TextView mTitleTv;

    private int examId;
    /**
     * Defaults to -1 when the intent has no mode, which matches none of the TYPE constants, so the
     * submit button is hidden and no timer runs.
     */
    private int type;

    /**
     * Of these modes only TYPE_ANSWER_QUESTION is tested here; the mode is also handed to the
     * question and answer card fragments.
     */
    public static int TYPE_ANSWER_QUESTION = 0;
    public static int TYPE_REVIEW_ANALYSIS = 1;
    public static int TYPE_EXAM_CLOSED = 2;
    public static int TYPE_SUBMIT_NOT_READ=3;





    @Override
    protected ExamContract.Presenter onCreatePresenter() {
        return new ExamPresenter(this);
    }

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.exam_activity_main_info);
        // Paired with RichText.clear and recycle in onDestroy.
        RichText.initCacheDir(this);

        // Image selection loads its thumbnails through GlideManager.
        ISNav.getInstance().init((context, path, imageView) -> GlideManager.getInstance().setCommonPhoto(imageView, context, path));
        examId = getIntent().getIntExtra("examId", 0);
        type = getIntent().getIntExtra("type", -1);
        ((ExamPresenter) mPresenter).setExamId(examId);
        fragments = new ArrayList<>();
        mImgLeft = findViewById(R.id.img_left);
        mImgRight = findViewById(R.id.img_right);
        mCurrentIndexTv = findViewById(R.id.tv_current_index);
        mTotalNumTv = findViewById(R.id.tv_total_num);
        mViewpager = findViewById(R.id.viewpager);
        mAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(mAdapter);
        // Keeps three pages on each side of the current one alive, so nearby questions keep their
        // views while paging.
        mViewpager.setOffscreenPageLimit(3);
        mImgExamBack = findViewById(R.id.img_exam_back);
        mExamTimeTv = findViewById(R.id.tv_exam_time);
        mExamCommitTv = findViewById(R.id.tv_exam_commit);
        if (type!=TYPE_ANSWER_QUESTION) {
            mExamCommitTv.setVisibility(View.GONE);
        }
        mIndexLl = findViewById(R.id.ll_index);
        mTitleTv = findViewById(R.id.tv_title);
    }

    @Override
    protected void registerListener() {
        mImgExamBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mExamCommitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openAnswerCard();
            }
        });
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions start at 0 but the label starts at 1: page 0 shows "1" beside
                // the "/N" set in dataSuccess.
                mCurrentIndexTv.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mImgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewpager.getCurrentItem() > 0) {
                    mViewpager.setCurrentItem(mViewpager.getCurrentItem() - 1);
                }
            }
        });
        mImgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page the right arrow opens the answer card instead; with 10
                // questions, index 9 is not below 9. With no questions the count is 0, so it also
                // opens the card.
                if (mViewpager.getCurrentItem() < mAdapter.getCount() - 1) {
                    mViewpager.setCurrentItem(mViewpager.getCurrentItem() + 1);
                } else {
                    mPresenter.openAnswerCard();
                }
            }
        });

        mIndexLl.setOnClickListener(view -> mPresenter.openAnswerCard());
    }

    /**
     * 提交试卷
     */
    public void commitExam() {
        // Goes through the presenter's check instead of submitAnswer, which the timer and the
        // dialogs call directly.
        mPresenter.checkSubmit();
    }

    @Override
    protected void processLogic(Bundle bundle) {
        mPresenter.getExamDetail(type);
    }

    @Override
    public void dataSuccess(ExamDetailBean ticketBean) {
        // Elements of the raw list are cast to ExamQuesItemBean; list index i becomes the
        // fragment's position, the same index switchCardsQuestion and getPictures use.
        List examQuestions = ticketBean.getExamQuestions();
        for (int i = 0; i < examQuestions.size(); i++) {
            ExamAnswerQuestionFragment fragment = ExamAnswerQuestionFragment.newInstance(i, (ExamQuesItemBean) examQuestions.get(i),type);
            fragments.add(fragment);
        }
        mTotalNumTv.setText("/" + examQuestions.size());
        mAdapter.notifyDataSetChanged();
        // A timed paper counts down while it is being answered.
        if (type == TYPE_ANSWER_QUESTION && ticketBean.getExamInfo() != null && ticketBean.getExamInfo().getExam_duration() > 0) {
            mExamTimeTv.setVisibility(View.VISIBLE);
            // startCountDown treats this duration as seconds.
            startCountDown(ticketBean.getExamInfo().getExam_duration());
        }
    }

    @Override
    public void submitResult() {
        showToastMsg("交卷成功");
        setResult(RESULT_OK);
        // Listeners on RxBus are told of the submission before the screen closes.
        RxBus.getInstanceBus().post(new RxExamMessage(11));
        finish();
    }


    /**
     * Created once and afterwards only hidden or shown, never removed, so its state survives
     * between openings.
     */
    AnswerCardFragment answerCardFragment;

    @Override
    public void openAnswerCard(ExamDetailBean ticketBean) {
        mTitleTv.setText(R.string.exam_answer_sheet);
        mExamCommitTv.setVisibility(View.GONE);
        // ticketBean is only read when the card is first built; later calls reuse that instance.
        if (answerCardFragment == null) {
            answerCardFragment = AnswerCardFragment.newInstance(ticketBean,type);
        }
        if (!answerCardFragment.isAdded()) {
            // The first opening adds the card into the frame layout; later openings just show the
            // hidden instance.
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, answerCardFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(answerCardFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Returns true only when a visible card was hidden. Back handling relies on this to decide
     * between closing the card and leaving the screen. Closing the card also restores the
     * question title and, in answering mode, the submit button that openAnswerCard hid.
     */
    public boolean closeAnswerCard() {
        if (answerCardFragment == null || answerCardFragment.isHidden())
            return false;
        getSupportFragmentManager().beginTransaction().hide(answerCardFragment).commitAllowingStateLoss();
        mTitleTv.setText(R.string.exam_exam_detail);
        if (type == TYPE_ANSWER_QUESTION) {
            mExamCommitTv.setVisibility(View.VISIBLE);
        }
        return true;
    }

    @Override
    public void showConfirmDialog(int i) {
        // i is the count passed in: 0 asks for final confirmation, anything else opens the
        // not-complete dialog with that number, e.g. 3.
        if (i == 0) {
            showConfirmDialog();
        } else {
            showNotFullDialog(i);
        }

    }

    public void answerQuestion(int questionId, int optionId, String content, String uploadPicIds) {
        mPresenter.answerQuestion(questionId, optionId, content, uploadPicIds);
    }

    /**
     * index is a 0-based pager position; closing the card afterwards restores the title and, in
     * answering mode, the submit button.
     */
    public void switchCardsQuestion(int index) {
        mViewpager.setCurrentItem(index);
        closeAnswerCard();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are forwarded, and to every question fragment, so each fragment
        // must check requestCode itself.
        if (resultCode == RESULT_OK) {
            for (BaseFragment baseFragment : fragments) {
                baseFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open card is closed first.
        if (!closeAnswerCard()) {
            super.onBackPressed();
        }
    }

    /**
     * @param time seconds
     */
    private void startCountDown(int time) {
        // The timer is built once; a later call restarts that timer with its first duration and
        // ignores the new time.
        if (countDownTimer == null) {
            // Seconds to milliseconds, ticking each second: 3600 gives 3,600,000 ms.
            countDownTimer = new CountDownTimer(time * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mExamTimeTv.setText(TimerFormatHelper.hhMMSS(millisUntilFinished));
                    checkIsTimeTips(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    // Time is up: the paper is handed in as it is.
                    examFinished();
                }
            };
        }
        countDownTimer.start();
    }

    private void checkIsTimeTips(long millisUntilFinished) {
        // 5 * 60 * 1000 = 300,000 ms. This runs on every tick; the dialog is built once only.
        if (millisUntilFinished < 5 * 60 * 1000 && timeTips == null) {
            showTimePointsDialog();
        }
    }

    /**
     * 剩余5分钟提示
     */
    private void showTimePointsDialog() {
        // timeTips is never reset after dismissal, so checkIsTimeTips shows this warning at most
        // once per activity.
        timeTips = new CommonMDDialog(this);
        timeTips.setContentTxt(R.string.exam_5min_lost_tips)
                .setPositiveTxt(R.string.exam_confirm_submit)
                .setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
                    @Override
                    public void positiveClick() {
                        timeTips.dismiss();
                        mPresenter.submitAnswer();
                    }
                }).setNegativeTxt(R.string.exam_contiune_answer)
                .setOnNegativeClickListener(new CommonMDDialog.OnNegativeClickListener() {
                    @Override
                    public void negativeClick() {
                        timeTips.dismiss();
                    }
                }).show();
    }

    /**
     * 试卷不完整提示
     */
    private void showNotFullDialog(int i) {
        // A new dialog is built each time, offering only a button to keep answering.
        notfullTips = new CommonMDDialog(this);
        notfullTips.setContentTxt(String.format(getString(R.string.exam_not_complete_tips), i))
                .setPositiveTxt(R.string.exam_contiune_answer)
                .setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
                    @Override
                    public void positiveClick() {
                        notfullTips.dismiss();
                    }
                }).show();
    }

    /**
     * 最终确认
     */
    private void showConfirmDialog() {
        // Stops a second confirmation dialog stacking on one still showing; a dismissed one is
        // simply replaced.
        if (confirmTips!=null&&confirmTips.isShowing())
        {
            return;
        }
        confirmTips = new CommonMDDialog(this);
        confirmTips.setContentTxt(R.string.exam_submit_confirm_tips)
                .setPositiveTxt(R.string.exam_ok)
                .setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
                    @Override
                    public void positiveClick() {
                        confirmTips.dismiss();
                        mPresenter.submitAnswer();
                    }
                }).setNegativeTxt(R.string.exam_cancel)
                .setOnNegativeClickListener(new CommonMDDialog.OnNegativeClickListener() {
                    @Override
                    public void negativeClick() {
                        confirmTips.dismiss();
                    }
                }).show();
    }

    private void examFinished() {
        // Reached when the countdown ends; it submits directly, with no completeness check or
        // confirmation.
        mPresenter.submitAnswer();
    }

    public List<UploadPicBean> getPictures(int question_id) {
        // question_id is used as a 0-based list index, not a question's id, and needs the paper
        // already loaded in the presenter; an index out of range throws.
        return ((ExamQuesItemBean) ((ExamPresenter) mPresenter).getExamDetailBean().getExamQuestions().get(question_id)).getPictures();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating views or submitting after the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        RichText.clear(this);
        RichText.recycle();
    }
}
