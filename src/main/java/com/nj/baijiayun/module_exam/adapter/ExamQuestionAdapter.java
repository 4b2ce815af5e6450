/*
 * Renders the answer options of one question, each as its label joined to rich-text content, with
 * a mark showing the checked state in single or multiple style. Selection lives in each
 * OptionBean: the adapter only reads it and forwards taps with the position and bean to an
 * optional listener, and it never calls notify itself, so redrawing after a change is up to the
 * caller.
 */
package com.nj.baijiayun.module_exam.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nj.baijiayun.module_exam.R;
import com.nj.baijiayun.module_exam.bean.OptionBean;
import com.nj.baijiayun.module_exam.callback.OptionsClickListener;
import com.nj.baijiayun.module_exam.helper.ExamRichTextHelper;
import com.nj.baijiayun.module_exam.helper.QuestionHelper;
import com.nj.baijiayun.module_exam.widget.QuestionSelectImageView;

import java.util.List;

public class ExamQuestionAdapter extends RecyclerView.Adapter<ExamQuestionAdapter.ExamQuestionViewHolder> {

    private Context mContext;
    private List<OptionBean> mList;
    private OptionsClickListener mCallBack;

    public ExamQuestionAdapter(Context context, List<OptionBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ExamQuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.exam_item_option, parent, false);
        return new ExamQuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExamQuestionViewHolder holder, final int position) {
        final OptionBean optionBean = mList.get(position);
        // Label and content are joined with "、", e.g. answer "A" and content "x" become "A、x"
        // before paragraph tags are handled.
        String tex = optionBean.getAnswer() + "、" + QuestionHelper.handleRichTextTagP(optionBean.getContent());
        ExamRichTextHelper.getDefault(QuestionHelper.handleRichTextTagP(tex)).bind(mContext).into(holder.optionView);
        holder.stateView.setStatus(optionBean.isChecked(), optionBean.isMultiple());
        // Checked options use the main exam color and unchecked ones grey; both colors are set on
        // every bind because views are recycled.
        holder.optionView.setTextColor(optionBean.isChecked() ? mContext.getResources().getColor(R.color.exam_color_main) : mContext.getResources().getColor(R.color.grey_hex_33));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBack != null) {
                    mCallBack.onClick(position, optionBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    public void setCallBack(OptionsClickListener callBack) {
        mCallBack = callBack;
    }

    static class ExamQuestionViewHolder extends RecyclerView.ViewHolder {
        QuestionSelectImageView stateView;
        TextView optionView;

        public ExamQuestionViewHolder(View view) {
            super(view);
            stateView = view.findViewById(R.id.questionSelectStateView);
            optionView = view.findViewById(R.id.tv_option);
        }
    }
}
