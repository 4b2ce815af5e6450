/*
 * A RecyclerView adapter that shows group items, one GroupItemView per row. Each bind fills the
 * view from its bean, stamps it with the current time and passes on the shared join listener. The
 * listener is set on the adapter once and given to each row as the row is bound.
 */
package www.baijiayun.module_common.groupbuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;

import www.baijiayun.module_common.groupbuy.bean.GroupItemBean;
import www.baijiayun.module_common.groupbuy.widget.GroupItemView;

public class GroupAdapter extends CommonRecyclerAdapter<GroupItemBean, GroupAdapter.ViewHolder> {

    /**
     * Holds null until setJoinGroupListener is called; rows bound before then get a null listener.
     */
    private GroupItemView.OnJoinGroupListener joinGroupListener = null;

    public GroupAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // The item view is built in code, not inflated, so it has no layout params from a parent;
        // the ViewHolder adds them.
        return new ViewHolder(new GroupItemView(mContext));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, GroupItemBean data, int position) {
        GroupItemView itemView = (GroupItemView) holder.itemView;
        itemView.showContent(data);
        // The current time in milliseconds is read on each bind, so the time state of a recycled
        // row matches the moment it was bound.
        itemView.updateTime(System.currentTimeMillis());
        // Set again on every bind because rows are recycled. A listener changed later reaches only
        // rows bound after the change.
        itemView.setOnJoinGroupListener(joinGroupListener);
    }

    public void setJoinGroupListener(GroupItemView.OnJoinGroupListener joinGroupListener) {
        this.joinGroupListener = joinGroupListener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            // Full width and wrap-content height give each row the list's width and its content's
            // height.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
            ));
        }
    }
}
