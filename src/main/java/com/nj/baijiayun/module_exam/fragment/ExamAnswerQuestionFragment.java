/*
 * Shows one exam question, collects the user's answer to it and, in the review modes, shows the
 * analysis. newInstance puts the question bean, its index and the page mode into the arguments.
 * onCreateViewLazy reads them back, initView builds either the option list or the picture grid
 * according to the question type, and registerListener then wires the clicks. Choice answers live
 * in the options list and are joined by getText. Essay answers are pictures in a list owned by
 * BaseExamActivity; they are compressed with Luban, uploaded through the presenter and joined into
 * urls by getAnswer. Each change goes to the activity through answerQuestion.
 */
package com.nj.baijiayun.module_exam.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baijiayun.basic.libwapper.permissions.PerMissionsManager;
import com.baijiayun.basic.libwapper.permissions.interfaces.PerMissionCall;
import com.baijiayun.basic.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.fragment.BjyMvpFragment;
import com.nj.baijiayun.module_common.helper.FileStorageManager;
import com.nj.baijiayun.module_exam.R;
import com.nj.baijiayun.module_exam.activity.BaseExamActivity;
import com.nj.baijiayun.module_exam.adapter.ExamQuestionAdapter;
import com.nj.baijiayun.module_exam.adapter.PhotoAdapter;
import com.nj.baijiayun.module_exam.bean.ExamQuesItemBean;
import com.nj.baijiayun.module_exam.bean.OptionBean;
import com.nj.baijiayun.module_exam.bean.UploadBean;
import com.nj.baijiayun.module_exam.bean.UploadPicBean;
import com.nj.baijiayun.module_exam.callback.OptionsClickListener;
import com.nj.baijiayun.module_exam.helper.ExamRichTextHelper;
import com.nj.baijiayun.module_exam.helper.QuestionHelper;
import com.nj.baijiayun.module_exam.mvp.contract.ExamAnswerQuestionContract;
import com.nj.baijiayun.module_exam.mvp.presenter.ExamAnswerQuestionPresenter;
import com.nj.baijiayun.module_exam.widget.QuestionSelectImageView;
import com.nj.baijiayun.module_exam.widget.TextSpan;
import com.wb.photoLib.PhotoViewer;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.Callback;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 考试答题页面
 */
public class ExamAnswerQuestionFragment extends BjyMvpFragment<ExamAnswerQuestionContract.Presenter> implements ExamAnswerQuestionContract.View {

    /**
     * mRecyclerView shows the choice options. mRecyclerViewSelectPicture shows the essay picture
     * grid. setSingleView, setMultiple and setEssay decide which of the two is visible.
     */
    private RecyclerView mRecyclerView, mRecyclerViewSelectPicture;
    private Button mConfirmBtn;
    private ExamQuestionAdapter mAdapter;
    private PhotoAdapter mPhotoAdapter;//问答题图片Adapter
    private LinearLayout mRootLl;

    /**
     * Filled by setOptions for the choice types and handed to mAdapter. itemClick, updateItem and
     * getText read it by the same positions the adapter uses.
     */
    private List<OptionBean> options;

    private TextView mQuestionStemTv;
    private TextView mRightLabelTv, mRightAnswerTv, mErrorLabelTv, mYourAnswerTv, mReportErrorTv, mAnalysisLabelTv, mQuestionAnalysisTv, mUserScoreLabelTv, mUserScoreTv;
    private RelativeLayout mRelAnslysis;
    /**
     * type is the page mode and is compared against the BaseExamActivity constants. questionIndex
     * also serves as the key of this question's picture list in the activity and as the album
     * request code.
     */
    private int type, questionType, questionIndex;//页面类型,题目类型,题目索引
    private ExamQuesItemBean quesBean;
    private WebView mWebView;
    /**
     * Pictures whose compression or upload failed. They stay in the picture list until
     * checkComplete finds no upload pending, and are removed then.
     */
    private final Set<UploadPicBean> failedPictures = new HashSet<>();

    /**
     * Most pictures one essay answer may hold. addTail, onActivityResult and the album limit are
     * all derived from it.
     */
    private final static int PIC_MAX = 9;
    /**
     * Path and url of the placeholder entry kept at the end of the picture list. getAnswer skips
     * it, and checkComplete counts it as complete because its url is not empty.
     */
    private static final String TAIL = "tail";
    /**
     * Storage permissions requested before the album opens in selectPics.
     */
    public static final String[] PERMISSIONS = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final String[] PERMISSIONS_WRITE = {
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final String[] PERMISSIONS_TAKE_PHOTO = {
            "android.permission.CAMERA"
            , "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * The keys "data", "index" and "type" must match the ones read in onCreateViewLazy.
     */
    public static ExamAnswerQuestionFragment newInstance(int questionIndex, ExamQuesItemBean quesBean, int type) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", quesBean);
        bundle.putInt("index", questionIndex);
        bundle.putInt("type", type);
        ExamAnswerQuestionFragment fragment = new ExamAnswerQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ExamAnswerQuestionContract.Presenter onCreatePresenter() {
        return new ExamAnswerQuestionPresenter(this);
    }

    @Override
    public boolean isLazyFragment() {
        // Returning false makes the lazy hooks run as soon as the view is built.
        return false;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // questionType must be set before initView runs, because initView branches on isSingle,
        // isEssay and the other type checks. registerListener comes after initView because it only
        // attaches to the adapters that initView creates.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            questionIndex = getArguments().getInt("index");
            quesBean = getArguments().getParcelable("data");
            questionType = quesBean.getType();
        }
        initView();
        registerListener();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The point value is shown before the stem, e.g. a fraction of 5 gives "5分".
        String score = quesBean.getFraction() + "分";
        ExamRichTextHelper.getDefault(QuestionHelper.handleRichTextTagP(quesBean.getStem())).bind(getContext()).done(new Callback() {
            @Override
            public void done(boolean b) {
                // done can fire more than once for the same view. The tag 1 marks that the
                // icon, score and number were already put in front. Without it, each later
                // callback would add another prefix in front of text that already has one.
                if (mQuestionStemTv.getTag() != null && (int) mQuestionStemTv.getTag() == 1) return;
                // By this point RichText has rendered the stem into the view, so the rendered text
                // is taken out and rebuilt as: type icon, score, number, stem.
                CharSequence stem = mQuestionStemTv.getText();
                mQuestionStemTv.setText("");
                int id = getQuestionType();
                // The single character "s" is only a slot for the ImageSpan. The span covers it,
                // so the type icon is drawn in its place.
                SpannableString spannableString = new SpannableString("s");
                ImageSpan imageSpan = new ImageSpan(Objects.requireNonNull(getActivity()), id, ImageSpan.ALIGN_BOTTOM);
                spannableString.setSpan(imageSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mQuestionStemTv.append(spannableString);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(score);
                spannableStringBuilder.setSpan(new TextSpan(getActivity()), 0, score.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mQuestionStemTv.append(spannableStringBuilder);
                // The number shown is 1-based, e.g. questionIndex 0 shows "1、".
                mQuestionStemTv.append((questionIndex + 1) + "、");
                mQuestionStemTv.append(stem);
                mQuestionStemTv.setTag(1);
            }
        }).into(mQuestionStemTv);
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.exam_fragment_answer_question);
        mQuestionStemTv = findViewById(R.id.tv_question_stem);
        mRecyclerView = findViewById(R.id.recyclerView);
        mConfirmBtn = findViewById(R.id.btn_confirm);
        mRightLabelTv = findViewById(R.id.tv_right_label);
        mRightAnswerTv = findViewById(R.id.tv_right_answer);
        mErrorLabelTv = findViewById(R.id.tv_error_label);
        mYourAnswerTv = findViewById(R.id.tv_your_answer);
        mReportErrorTv = findViewById(R.id.tv_report_error);
        mAnalysisLabelTv = findViewById(R.id.tv_analysis_label);
        mQuestionAnalysisTv = findViewById(R.id.tv_question_analysis);
        mRelAnslysis = findViewById(R.id.rel_anslysis);
        mRecyclerViewSelectPicture = findViewById(R.id.recyclerView_select_picture);
        mRootLl = findViewById(R.id.ll_root);
        mUserScoreLabelTv = findViewById(R.id.tv_user_score_label);
        mUserScoreTv = findViewById(R.id.tv_user_score);
        // Sets up RichText's cache in the activity before any stem or analysis is rendered into
        // this view.
        RichText.initCacheDir(Objects.requireNonNull(getActivity()));
        RichText.recycle();

        // Single choice and true/false share the single-choice list. Multiple and indefinite share
        // the multi-check list. An essay gets the picture grid. Any other type code builds
        // neither.
        if (isSingle() || isJudge()) {
            setSingleView();
        } else if (isMultiple() || isIndefinite()) {
            setMultiple();
        } else if (isEssay()) {
            setEssay();
        }

        // The analysis block stays hidden while answering, and also after submission for an essay
        // that has not yet been marked. Every other mode shows the analysis and the right answer.
        if (type == BaseExamActivity.TYPE_ANSWER_QUESTION || (type == BaseExamActivity.TYPE_SUBMIT_NOT_READ && isEssay())) {
            mRelAnslysis.setVisibility(View.GONE);
        } else {
            mRelAnslysis.setVisibility(View.VISIBLE);
            RichText.fromHtml(quesBean.getAnalysis()).into(mQuestionAnalysisTv);
            mRightAnswerTv.setText(quesBean.getRightAnswer());
            // The "your answer" row is hidden for a closed exam and for essays, since an essay
            // answer is pictures.
            if (type == BaseExamActivity.TYPE_EXAM_CLOSED || isEssay()) {
                mErrorLabelTv.setVisibility(View.GONE);
                mYourAnswerTv.setVisibility(View.GONE);
            } else {
                mErrorLabelTv.setVisibility(View.VISIBLE);
                mYourAnswerTv.setVisibility(View.VISIBLE);
                // An empty answer shows "未作答" in the error color.
                if (TextUtils.isEmpty(quesBean.getAnswerText())) {
                    mYourAnswerTv.setText("未作答");
                    mYourAnswerTv.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.exam_option_checked_error));
                } else {
                    mYourAnswerTv.setText(quesBean.getAnswerText());
                    // Correctness is a plain string comparison with the right answer. For example
                    // "A,C" against "A,C" is green, while "C,A" or "A" is shown in the error
                    // color.
                    if (quesBean.getAnswerText().equals(quesBean.getRightAnswer())) {
                        mYourAnswerTv.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.exam_color_61a035));
                    } else {
                        mYourAnswerTv.setTextColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.exam_option_checked_error));
                    }
                }
            }
        }
    }

    private void imgReset() {
        mWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "var img = objs[i]; " +
                "      img.style.maxWidth = '40%'; img.style.height = 'auto'; " +
                " }" +
                "})()");
    }

    /**
     * 问答题
     */
    private void setEssay() {
        // An essay has no single right answer to show, so the right-answer and your-answer rows
        // are hidden. The right label is only made invisible, so it still takes its space.
        mErrorLabelTv.setVisibility(View.GONE);
        mRightLabelTv.setVisibility(View.INVISIBLE);
        mYourAnswerTv.setVisibility(View.GONE);
        mRightAnswerTv.setVisibility(View.GONE);

        // Outside a closed exam the user's score is shown, and the submitted pictures are loaded
        // into the shared list before the adapter is built on it.
        if (type != BaseExamActivity.TYPE_EXAM_CLOSED) {
            mUserScoreLabelTv.setVisibility(View.VISIBLE);
            mUserScoreTv.setVisibility(View.VISIBLE);
            initPictures();
        }
        mRecyclerView.setVisibility(View.GONE);
        mRecyclerViewSelectPicture.setVisibility(View.VISIBLE);
        // Only the answering mode gets the trailing placeholder, so pictures can be added only
        // there.
        if (type == BaseExamActivity.TYPE_ANSWER_QUESTION) {
            addTail();
        }
        mUserScoreTv.setText(quesBean.getScore());
        mPhotoAdapter = new PhotoAdapter(getActivity(), getUploadPictures(), type);
        // The grid has three columns, so the nine pictures at most fill three rows.
        mRecyclerViewSelectPicture.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerViewSelectPicture.setAdapter(mPhotoAdapter);
    }

    private List<UploadPicBean> getUploadPictures() {
        // The list is held by the hosting activity per question index. Every method here reads and
        // edits it through this call rather than keeping its own copy.
        return ((BaseExamActivity) Objects.requireNonNull(getActivity())).getPictures(questionIndex);
    }

    /**
     * 加载已提交的答案图片
     */
    private void initPictures() {
        // answerFile is a comma-separated list of uploaded urls, e.g. "u1,u2" gives two entries
        // with urls but no local paths.
        String answerFile = quesBean.getAnswerFile();
        if (!TextUtils.isEmpty(answerFile)) {
            // Clearing first keeps a reload from adding the same urls twice to the list the
            // activity holds.
            getUploadPictures().clear();
            if (answerFile.contains(",")) {
                String[] split = answerFile.split(",");
                for (int j = 0; j < split.length; j++) {
                    UploadPicBean picBean1 = new UploadPicBean();
                    String path1 = split[j];
                    picBean1.setUrl(path1);
                    getUploadPictures().add(picBean1);
                }
            } else {
                UploadPicBean picBean = new UploadPicBean();
                picBean.setUrl(answerFile);
                getUploadPictures().add(picBean);
            }
        }
    }

    /**
     * 多选
     */
    private void setMultiple() {
        setOptions();
        mRecyclerViewSelectPicture.setVisibility(View.GONE);
    }

    /**
     * 单选,判断
     */
    private void setSingleView() {
        setOptions();
        mRecyclerViewSelectPicture.setVisibility(View.GONE);
    }

    private void setOptions() {
        options = new ArrayList<>();
        options = getOptions(quesBean.getOptions());
        // In every mode but a closed exam, each option whose key appears in the saved answer is
        // checked, e.g. an answer of "A,C" checks A and C. An empty answer skips this step, which
        // also keeps getCardOption from splitting an empty text.
        if (quesBean != null && type != BaseExamActivity.TYPE_EXAM_CLOSED && !TextUtils.isEmpty(quesBean.getAnswerText())) {
            List<String> option = getCardOption();
            for (int i = 0; i < options.size(); i++) {
                for (int j = 0; j < option.size(); j++) {
                    if (options.get(i).getAnswer().equals(option.get(j))) {
                        options.get(i).setChecked(true);
                    }

                }
            }
        }
        mAdapter = new ExamQuestionAdapter(getActivity(), options);
        mRecyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();

    }

    public void updateData(ExamQuesItemBean data) {

    }

    @Override
    protected void registerListener() {
        super.registerListener();
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseExamActivity) Objects.requireNonNull(getActivity())).answerQuestion(questionIndex, questionType, getText(), getAnswer());
            }
        });
        // mAdapter exists only for the choice types, so this listener is attached only for them.
        if (mAdapter != null) {
            mAdapter.setCallBack(new OptionsClickListener() {
                @Override
                public void onClick(int position, OptionBean bean) {
                    // Option clicks change the answer only in the answering mode. The new answer
                    // is sent to the activity right after each toggle.
                    if (type == BaseExamActivity.TYPE_ANSWER_QUESTION) {
                        itemClick(position, bean);
                        ((BaseExamActivity) Objects.requireNonNull(getActivity())).answerQuestion(questionIndex, questionType, getText(), getAnswer());
                    }
                }
            });
        }
        if (mPhotoAdapter != null) {
            mPhotoAdapter.setListener(new PhotoAdapter.CommitClickListener() {
                @Override
                public void selectPics() {
                    PerMissionsManager manager = PerMissionsManager.newInstance();
                    manager.getUserPerMissions(getActivity(), new PerMissionCall() {
                        @Override
                        public void userPerMissionStatus(boolean isAbort) {
                            // The album limit discounts the trailing placeholder, e.g. three
                            // pictures plus the tail give a size of 4 and allow 9 - 3 = 6 more.
                            openAlbumn(getActivity(), PIC_MAX - (getUploadPictures().size() - 1), false);
                        }
                    }, PERMISSIONS);
                }

                @Override
                public void deletePics(int position) {
                    // If the list was full, with nine pictures and no placeholder, the last entry
                    // after the removal is a picture, so the placeholder is added back. The answer
                    // is then reported again without the deleted url.
                    getUploadPictures().remove(position);
                    if (!TAIL.equals(getUploadPictures().get(getUploadPictures().size() - 1).getPath()))
                        addTail();
                    ((BaseExamActivity) Objects.requireNonNull(getActivity())).answerQuestion(questionIndex, questionType, getText(), getAnswer());
                    mPhotoAdapter.notifyDataSetChanged();
                }

                @Override
                public void previewImage(String path, String url) {
                    // A picture loaded from a submitted answer has only a url, so the url is shown
                    // when there is no local path.
                    if (TextUtils.isEmpty(path)) {
                        path = url;
                    }
                    PhotoViewer.show(mActivity, path);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK. The request code equals questionIndex because goToAlbumn
        // passes it, so only results for this question's album are taken.
        if (resultCode == -1 && requestCode == questionIndex && isEssay()) {
            // The tail is taken off first, so new pictures are not inserted behind the
            // placeholder. It is added back only while fewer than 9 pictures will be there: the
            // picked ones are inserted later, in onStart.
            removeTail();
            List<String> paths = data.getStringArrayListExtra("result");
            for (int i = 0; i < paths.size(); i++) {
                String path = paths.get(i);
                // The loop index is the position at which the picture's entry is inserted in
                // onStart. uploadSuccess and uploadFail later find the entry by that same index.
                uploadWithCompress(path, i);
            }
            // Example: two pictures remain after the placeholder is removed and three are picked,
            // 2 + 3 = 5 < 9, so the placeholder comes back. With four remaining and five picked
            // the sum is 9, and none is added.
            if (getUploadPictures().size() + paths.size() < PIC_MAX) {
                addTail();
            }
        }
    }

    private void uploadWithCompress(String path, int index) {
        // ignoreBy(100) sets Luban's size threshold below which a file is not compressed.
        // Compressed files go to the shared cache directory.
        Luban.with(mActivity).load(path)
                .ignoreBy(100)
                .setCacheDir(FileStorageManager.getCacheDir(mActivity))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // The entry holds only the local path and no url yet, so checkComplete
                        // treats it as pending until its upload succeeds or fails.
                        UploadPicBean picBean = new UploadPicBean();
                        picBean.setPath(path);
                        getUploadPictures().add(index, picBean);
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file, not the original, is uploaded. The index is passed
                        // on so the result can be put back on the same entry.
                        mPresenter.uploadPictures(file.getPath(), index);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e);
                        // The entry added in onStart would never get a url and hold back the answer.
                        uploadFail(index);
                    }
                }).launch();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }

    private void addTail() {
        // A placeholder already at the end is never doubled.
        if (getUploadPictures().size() > 0 && TAIL.equals(getUploadPictures().get(getUploadPictures().size() - 1).getPath()))
            return;
        // With nine entries, the most PIC_MAX allows, no placeholder is added.
        if (getUploadPictures().size() > 8)
            return;
        UploadPicBean picBean1 = new UploadPicBean();
        picBean1.setPath(TAIL);
        picBean1.setUrl(TAIL);
        getUploadPictures().add(picBean1);
    }

    private void removeTail() {
        // Whatever entry is last is removed. An empty list, where lastIndex is -1, is left alone.
        int lastIndex = getUploadPictures().size() - 1;
        if (lastIndex != -1)
            getUploadPictures().remove(lastIndex);
    }

    private List<OptionBean> getOptions(String answer) {
        List<OptionBean> o = new ArrayList<>();
        // True/false questions have no option JSON. Their two options use the fixed keys "1" for
        // correct and "2" for wrong, and in the review-analysis mode they are checked from the
        // saved answer by the same keys.
        if (isJudge()) {
            OptionBean option1 = new OptionBean();
            option1.setAnswer("1");
            option1.setContent("正确");
            option1.setMultiple(false);
            o.add(option1);
            OptionBean option2 = new OptionBean();
            option2.setAnswer("2");
            option2.setContent("错误");
            option2.setMultiple(false);
            o.add(option2);
            if (type == BaseExamActivity.TYPE_REVIEW_ANALYSIS) {
                String answerText = quesBean.getAnswerText();
                if ("1".equals(answerText)) {
                    option1.setChecked(true);
                } else if ("2".equals(answerText)) {
                    option2.setChecked(true);
                } else {
                    option1.setChecked(false);
                    option2.setChecked(false);
                }
            }
        } else {
            Gson gson = new Gson();
            // For the other choice types the options come from a JSON object that maps each option
            // key to its content, e.g. {"A":"x","B":"y"} gives options A and B.
            Map<String, String> map = gson.fromJson(answer, new TypeToken<Map<String, String>>() {
            }.getType());
            for (Map.Entry<String, String> entry : map.entrySet()) {
                OptionBean option = new OptionBean();
                option.setAnswer(entry.getKey());
                option.setContent(entry.getValue());
                // Multiple and indefinite options are marked multiple, which updateItem passes on
                // to the state icon.
                if (isMultiple() || isIndefinite()) {
                    option.setMultiple(true);
                } else {
                    option.setMultiple(false);
                }
                if (type == BaseExamActivity.TYPE_REVIEW_ANALYSIS) {
                    // In the review-analysis mode an option is checked when its key is in the
                    // saved answer.
                    List<String> list = getCheckedOptions();
                    for (String l : list) {
                        if (entry.getKey().equals(l)) {
                            option.setChecked(true);
                        }
                    }
                }
                o.add(option);
            }
        }
        return o;
    }

    private List<String> getCheckedOptions() {
        List<String> list = new ArrayList<>();
        String answerText = quesBean.getAnswerText();
        // An unanswered question checks nothing.
        if (TextUtils.isEmpty(answerText)) {
            return list;
        }
        // A comma-separated answer yields one key per part, e.g. "A,C" gives A and C. A single key
        // is taken whole.
        if (answerText.contains(",")) {
            list.addAll(Arrays.asList(answerText.split(",")));
        } else {
            list.add(answerText);
        }
        return list;
    }

    private void itemClick(int position, OptionBean bean) {
        // The clicked option is toggled first and redrawn, so a second click on a checked
        // single-choice option unchecks it.
        bean.setChecked(!bean.isChecked());
        updateItem(position);
        // Types 2 and 3 keep several checks. For every other type the first other checked option
        // is cleared. This keeps at most one option checked.
        if (!isMultiple() && !isIndefinite()) {
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                if (i != position && options.get(i).isChecked()) {
                    options.get(i).setChecked(false);
                    updateItem(i);
                    break;
                }
            }
        }
    }

    private void updateItem(int index) {
        // Only rows attached to the RecyclerView are redrawn in place; the adapter is not
        // notified. A row whose position is not attached is not touched here.
        int childCount = mRecyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (index == mRecyclerView.getChildAdapterPosition(mRecyclerView.getChildAt(i))) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(i));
                QuestionSelectImageView selectImg = holder.itemView.findViewById(R.id.questionSelectStateView);
                // The state icon and the option text color both follow the checked flag, using the
                // main color when checked and grey otherwise.
                selectImg.setStatus(options.get(index).isChecked(), options.get(index).isMultiple());

                TextView tvQuesOption = holder.itemView.findViewById(R.id.tv_option);
                tvQuesOption.setTextColor(options.get(index).isChecked() ? getResources().getColor(R.color.exam_color_main) : getResources().getColor(R.color.grey_hex_33));
            }
        }
    }

    /**
     * 获取题目类型图标
     */
    private int getQuestionType() {
        // The drawable id is the icon shown before the stem. An unknown type gives 0.
        if (isSingle()) {
            return R.drawable.exam_single_type;
        } else if (isMultiple()) {
            return R.drawable.exam_multiple_type;
        } else if (isIndefinite()) {
            return R.drawable.exam_undefind_type;
        } else if (isJudge()) {
            return R.drawable.exam_judge_type;
        } else if (isEssay()) {
            return R.drawable.exam_qa_type;
        }
        return 0;
    }

    public int getQuestionTypeInt() {
        return questionType;
    }

    /**
     * 获取答案(选项)
     */
    public String getText() {
        // Checked option keys are joined with a leading comma, which is then dropped. For example,
        // with A and C checked the builder holds ",A,C" and the result is "A,C". With nothing
        // checked, or for an essay, the result is "".
        StringBuilder text = new StringBuilder();
        if (isEssay()) {
            text.append("");
        } else {
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).isChecked()) {
                    text.append(",")
                            .append(options.get(i).getAnswer());
                }
            }
        }
        return text.toString().length() > 1 ? text.toString().substring(1) : "";
    }

    /**
     * 问答题的图片地址
     */
    public String getAnswer() {
        if (isEssay()) {
            // Urls are joined the same way as in getText. Entries still uploading, with no url,
            // are skipped, and so is the placeholder. For example, pictures with urls u1 and u2
            // plus the tail give "u1,u2".
            StringBuilder sb = new StringBuilder();
            for (UploadPicBean bean : getUploadPictures()) {
                if (!TextUtils.isEmpty(bean.getUrl()) && !TAIL.equals(bean.getUrl())) {
                    sb.append(",")
                            .append(bean.getUrl());
                }
            }
            return sb.toString().length() > 1 ? sb.toString().substring(1) : "";
        }
        return "";
    }

    public boolean isMultiple() {
        // Question type codes: 1 single, 2 multiple, 3 indefinite, 4 true/false, 5 essay. The rest
        // of this class chooses layout and behaviour through these checks.
        return questionType == 2;
    }

    public boolean isSingle() {
        return questionType == 1;
    }

    public boolean isJudge() {
        return questionType == 4;
    }

    public boolean isIndefinite() {
        return questionType == 3;
    }

    public boolean isEssay() {
        return questionType == 5;
    }

    @Override
    public void uploadSuccess(int index, UploadBean bean) {
        // The uploaded path becomes the entry's url, which getAnswer and checkComplete read.
        getUploadPictures().get(index).setUrl(bean.getPath());
        checkComplete();
    }

    private void checkComplete() {
        // Uploading is complete once every entry has a url or has failed. The placeholder counts
        // because its url is the tail marker.
        boolean isComplete = true;
        for (UploadPicBean p : getUploadPictures()) {
            if (StringUtils.isEmpty(p.getUrl()) && !failedPictures.contains(p)) {
                isComplete = false;
            }
        }
        if (isComplete) {
            // Failed entries are removed only here, after all indexes are settled. The answer is
            // then reported and the grid refreshed on the updated list.
            getUploadPictures().removeAll(failedPictures);
            failedPictures.clear();
            ((BaseExamActivity) Objects.requireNonNull(getActivity())).answerQuestion(questionIndex, questionType, getText(), getAnswer());
            List<UploadPicBean> list = getUploadPictures();
            mPhotoAdapter.setList(list);
            closeLoadV();
        }
    }

    @Override
    public void uploadFail(int index) {
        // The failed entry is removed only once no upload is pending, so pending indexes stay valid.
        failedPictures.add(getUploadPictures().get(index));
        checkComplete();
    }

    /**
     * 调取相册
     *
     * @param maxPic 最大选择数量
     */
    private void goToAlbumn(Context context, int maxPic, boolean isNeedCrop) {
        // The album picker allows several pictures and also offers the camera, up to maxPic.
        // Passing questionIndex as the request code ties its result back to this question in
        // onActivityResult.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true)
                .rememberSelected(false)
                .btnBgColor(Color.GRAY)
                .btnTextColor(Color.BLUE)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .backResId(R.drawable.common_back_icon)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3F51B5"))
                .needCrop(false)
                .needCamera(true)
                .maxNum(maxPic)
                .build();
        ISNav.getInstance().toListActivity(context, config, questionIndex);
    }

    public void openAlbumn(Activity activity, int selectNum, boolean isNeedCrop) {
        goToAlbumn(activity, selectNum, isNeedCrop);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("第" + (questionIndex + 1) + "个fragment销毁");
        // Releases RichText work bound to this fragment once it is destroyed.
        RichText.clear(this);
        RichText.recycle();
    }

    private List<String> getCardOption() {
        // Only called when the answer text is not empty. A single key gives a one-element list.
        String answerText = quesBean.getAnswerText();
        return Arrays.asList(answerText.split(","));
    }

}
