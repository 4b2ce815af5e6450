/*
 * Backs a ListView of search results with one row per entry, each showing that entry's title.
 * addList swaps in a new result list and asks the ListView to redraw. getView inflates a row only
 * when no recycled view is offered, and otherwise reuses the row and the ViewHolder stored in its
 * tag.
 */
package com.nj.baijiayun.module_common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.bean.FuzzySearchBean;

public class FuzzyListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts as an empty list, so the adapter shows zero rows until addList is called.
     */
    private List<FuzzySearchBean.DataBean> list=new ArrayList<>();
    public FuzzyListAdapter(Context context){
        this.context=context;
    }
    @Override
    public int getCount() {
        // addList may store null, and this guard turns that into zero rows instead of a
        // NullPointerException.
        return list==null?0:list.size();
    }

    @Override
    public FuzzySearchBean.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mListView == null) {
            mListView = (ListView) parent;
        }
        ViewHolder holder;
        // A null convertView means nothing can be recycled, so a row is inflated and its TextView
        // is cached in a ViewHolder set as the view's tag.
        if(convertView ==null){
            holder=new ViewHolder();
            convertView= View.inflate(context, R.layout.common_fuzzy_item_layout,null);
            holder.title= (TextView) convertView.findViewById(R.id.fuzzy_title);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        // The title is set on both paths, so a recycled row never keeps the text of the entry it
        // showed before.
        holder.title.setText(list.get(position).getTitle());
        return convertView;
    }

    static class ViewHolder {
        TextView title;
    }

    private ListView mListView;


    public void addList(List<FuzzySearchBean.DataBean> list) {
        // The caller's list object itself is kept, not a copy, and notifyDataSetChanged makes the
        // ListView ask for the rows again.
        this.list=list;
        notifyDataSetChanged();
    }
}
