/*
 * Shows one numbered cell per exam question on an answer card and picks a display state for each
 * cell from the question's stored state and the adapter's mode. A stored state of zero is replaced
 * by a derived one: in answering mode from whether a text or file answer exists, in closed mode by
 * a fixed state, and otherwise by comparing the answer with the right answer or marking essays for
 * manual grading. Taps go to an optional callback with the cell position.
 */
package com.nj.baijiayun.module_exam.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nj.baijiayun.module_exam.R;
import com.nj.baijiayun.module_exam.activity.BaseExamActivity;
import com.nj.baijiayun.module_exam.bean.ExamQuesItemBean;
import com.nj.baijiayun.module_exam.callback.CommonAdapterCallBack;
import com.nj.baijiayun.module_exam.widget.QuestionSelectStateView;

import java.util.List;

public class AnswerCardAdapter extends RecyclerView.Adapter<AnswerCardAdapter.AnswerCardViewHolder> {

    private List<ExamQuesItemBean> data;
    private Context mContext;
    /**
     * Mode compared against the BaseExamActivity type constants; it is fixed at construction, so
     * showing a different mode needs a new adapter.
     */
    private final int type;
    private CommonAdapterCallBack callBack;

    public AnswerCardAdapter(List<ExamQuesItemBean> data, Context mContext, int type) {
        this.data = data;
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public AnswerCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.exam_item_answer_card, parent, false);
        return new AnswerCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AnswerCardViewHolder holder, int position1) {
        ExamQuesItemBean item = data.get(position1);
        // Cells are labelled one-based, so position 0 shows "1".
        holder.stateView.setText(String.valueOf(position1 + 1));
        int state = item.getState();
        // Only a stored state of 0 is derived here; any non-zero state from the bean is shown
        // unchanged.
        if (state == 0) {
            if (type == BaseExamActivity.TYPE_ANSWER_QUESTION) {
                if (TextUtils.isEmpty(item.getAnswerText())
                        && TextUtils.isEmpty(item.getAnswerFile())) {
                    //待答
                    state = 1;
                } else {
                    //已答
                    state = 2;
                }
            } else if (type == BaseExamActivity.TYPE_EXAM_CLOSED) {
                //完成考试显示
                state = 1;
            } else {
                if (!item.isEssay()) {
                    //客观题
                    if (item.getRightAnswer().equals(item.getAnswerText())) {
                        state = 3;
                    } else {
                        state = 4;
                    }
                } else {
                    //人工批阅
                    state = 5;
                }
            }
        }
        holder.stateView.setState(state);
        // The listener is replaced on every bind, so the captured position always matches the item
        // now shown in this recycled view.
        holder.itemView.setOnClickListener(view -> {
            if (callBack != null) {
                callBack.onClick(position1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class AnswerCardViewHolder extends RecyclerView.ViewHolder {
        QuestionSelectStateView stateView;

        public AnswerCardViewHolder(View view) {
            super(view);
            stateView = view.findViewById(R.id.questionSelectStateView);
        }
    }

    public void setCallBack(CommonAdapterCallBack callBack) {
        this.callBack = callBack;
    }
}
