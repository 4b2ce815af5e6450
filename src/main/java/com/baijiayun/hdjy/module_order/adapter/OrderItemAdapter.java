/*
 * Renders a user's order list. Each row's cover shape comes from its shop type, and its status
 * text, action button and notes come from pay_states. Binding runs four passes in a fixed order:
 * cover image, status and action, shared text, then an in-person address. The first group-buy row
 * to bind starts a Handler. Every five seconds that Handler rewrites the remaining-time text of
 * visible group-buy rows, reaching them through the LinearLayoutManager captured on attach. Taps
 * on the action button go through clickPositionListener to an OnActionListener along with the pay
 * state, so the listener decides what the tap does.
 */
package com.baijiayun.hdjy.module_order.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DimenRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.basic.widget.RoundImageView;
import com.baijiayun.hdjy.module_order.R;
import com.baijiayun.hdjy.module_order.bean.OrderData;
import com.baijiayun.hdjy.module_order.bean.OrderSpellInfo;
import com.baijiayun.hdjy.module_order.helper.OrderStatusHelper;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.helper.ChapterDateAndNumHelper;

import java.lang.ref.WeakReference;

public class OrderItemAdapter extends CommonRecyclerAdapter<OrderData, OrderItemAdapter.ViewHolder> {

    /**
     * View types returned by getSpellType; each fixes the cover's scale and rounding once, when
     * its holder is created.
     */
    private static final int TYPE_COURSE = 1;
    private static final int TYPE_BOOK = 2;
    private static final int TYPE_VIP = 3;
    /**
     * Captured in onAttachedToRecyclerView. The cast means the RecyclerView must use a
     * LinearLayoutManager, and updateGroupBuy needs this set before the first tick.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Created once per adapter, on the first bound group-buy row, so at most one countdown loop
     * runs.
     */
    private GroupCountDownHandler countDownHandler;
    private OnActionListener mActionListener;

    public OrderItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // All types share one layout and only the cover setup differs. Course and VIP covers get
        // round mode 2 with a 3dp radius; books get mode 0 and no radius call.
        ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.order_item_adapter_orderitem_layout, parent, false), clickPositionListener);
        switch (viewType) {
            case TYPE_COURSE:
                viewHolder.course_img.setAdapterScale(getFloat(mContext, R.dimen.basic_course_height_scale));
                viewHolder.course_img.setRoundMode(2);
                viewHolder.course_img.setRoundRadiusDP(3);
                break;
            case TYPE_VIP:
                viewHolder.course_img.setAdapterScale(getFloat(mContext, R.dimen.basic_vip_scale));
                viewHolder.course_img.setRoundMode(2);
                viewHolder.course_img.setRoundRadiusDP(3);
                break;
            case TYPE_BOOK:
                float bookHeightScale = getFloat(mContext, R.dimen.basic_book_height_scale);
                viewHolder.course_img.setAdapterScale(bookHeightScale);
                viewHolder.course_img.setRoundMode(0);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Expects a non-null item at every position.
        OrderData notNullItem = getItem(position);
        return getSpellType(notNullItem.getShop_type(),notNullItem);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an order's id changes when rows above it are inserted or
        // removed.
        return position;
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, OrderData orderData, int position) {
        showShopTypeDifference(orderData.getShop_type(), orderData, viewHolder);
        showStateDifference(viewHolder, orderData, orderData.getPay_states());
        showSameLayout(viewHolder, orderData);
        showAddress(viewHolder,orderData);
    }

    /**
     * 面授课显示上课地点
     */
    private void showAddress(ViewHolder viewHolder, OrderData orderData) {
        // Course type 7 is the in-person course from the method's doc. Other rows hide the block,
        // clearing an address left by a recycled holder.
        if(orderData.getCourse_type() == 7){
            viewHolder.mAddressLyout.setVisibility(View.VISIBLE);
            viewHolder.mAddressTv.setText(orderData.getFace_address());
        } else {
            viewHolder.mAddressLyout.setVisibility(View.GONE);
        }
    }

    private void showSameLayout(ViewHolder holder, OrderData orderData) {
        holder.order_title.setText(orderData.getShop_name());
        holder.order_time.setText(TimeUtils.getDateToString(orderData.getCreated_at(), "yyyy-MM-dd HH:mm:ss"));
        holder.order_pay.setText(mContext.getString(R.string.common_price_format, PriceUtil.getCommonPrice(orderData.getOrder_price())));
        // The order number is prefixed with a fixed label; the price goes through PriceUtil into
        // the common_price_format string.
        holder.order_num.setText("订单编号：" + orderData.getOrder_number());
        holder.mChapterTv.setText(ChapterDateAndNumHelper.getChapterWithCourseType(mContext,orderData.getShop_type(),
                orderData.getCourse_type(),orderData.getStart_play(),orderData.getEnd_play(),orderData.getChapter_count()));

    }

    private void showStateDifference(ViewHolder holder, OrderData orderData, int pay_states) {
        String format;
        // Shared views are reset first so a recycled holder keeps no description, spell block or
        // comment from its previous order. Each branch then shows only what its state needs.
        holder.order_time_tv.setText(null);
        holder.status_tv.setText(OrderStatusHelper.getStatusName(mContext, pay_states));
        holder.status_tv.setTextColor(OrderStatusHelper.getStatusTvColor(mContext, pay_states));
        holder.spellInfoLayout.setVisibility(View.GONE);

        holder.commentTxt.setVisibility(View.GONE);

        switch (pay_states) {
            // State 1: the description shows the order's prompt text and the button asks the user
            // to pay.
            case 1:
                showActionLayout(holder);
                format = orderData.getPrompt();
                holder.order_time_tv.setText(format);
                holder.commentTxt.setVisibility(View.GONE);
                holder.actionTxt.setText(mContext.getString(R.string.order_pay_now));
                break;
            case 2:
                OrderSpellInfo spellInfo = orderData.getSpell_info();
                // The share button shows only with spell info present, a positive spell_id and a
                // status the helper allows. People still needed is user_num minus spell_num, so 5
                // and 3 gives 2.
                if (spellInfo != null && orderData.getSpell_id() > 0 && OrderStatusHelper.isShowGroupShare(spellInfo.getStatus())) {
                    // The first qualifying bind starts the countdown loop; later binds reuse the
                    // running handler.
                    if (countDownHandler == null) {
                        countDownHandler = new GroupCountDownHandler(this);
                        countDownHandler.sendEmptyMessage(GroupCountDownHandler.COUNT_DOWN);
                    }
                    showActionLayout(holder);
                    holder.actionTxt.setText(mContext.getString(R.string.order_group_share));
                    holder.spellInfoLayout.setVisibility(View.VISIBLE);
                    holder.updateGroupTv(System.currentTimeMillis(),
                            spellInfo.getUser_num() - spellInfo.getSpell_num(),
                            spellInfo.getEnd_time(),
                            mContext.getString(R.string.order_group_remain_format));
                } else {
                    // Without an open group buy, the button appears only when the helper allows
                    // confirming receipt for ship_status.
                    if (OrderStatusHelper.isShowConfirmShip(orderData.getShip_status())) {
                        // 展示 确认收货操作
                        showActionLayout(holder);
                        holder.actionTxt.setText(mContext.getString(R.string.order_confirm_ship));
                    }else {
                        hideActionLayout(holder);
                    }
                }
                break;
            // States 3 and 6 show no action views.
            case 3:
            case 6:
                hideActionLayout(holder);
                break;
            // States 5 and 7 offer the comment button until the order is evaluated. After that the
            // button hides and the comment text shows.
            case 5:
            case 7:
                showActionLayout(holder);
                holder.commentTxt.setVisibility(orderData.isEvaluate() ? View.VISIBLE : View.GONE);
                if (!orderData.isEvaluate()) {
                    holder.actionTxt.setText(mContext.getString(R.string.order_comment_now));
                } else {
                    holder.actionTxt.setVisibility(View.GONE);
                }
                break;
            default:
                Logger.e("unknown order type here!");
                break;
        }

        // Runs after the switch and overrides it. State 5 ends with action views hidden, status
        // "已完成" and the note "退款中", whatever isEvaluate returned.
        if (pay_states == 5) {
            // 退款中
            hideActionLayout(holder);
            holder.status_tv.setText("已完成");
            holder.commentTxt.setVisibility(View.VISIBLE);
            holder.commentTxt.setText("退款中");
        }
        // Likewise, state 6 ends hidden, with status "已取消" and the refunded string as its note.
        if (pay_states == 6) {
            // 已退款
            hideActionLayout(holder);
            holder.status_tv.setText("已取消");
            holder.commentTxt.setVisibility(View.VISIBLE);
            holder.commentTxt.setText(mContext.getString(R.string.order_refunded));
        }

    }

    /**
     * The description and divider go with the button, so hiding the action also hides the prompt
     * text.
     */
    private void hideActionLayout(ViewHolder holder) {
        holder.actionTxt.setVisibility(View.GONE);
        holder.order_time_tv.setVisibility(View.GONE);
        holder.dividerView3.setVisibility(View.GONE);
    }

    private void showActionLayout(ViewHolder holder) {
        holder.actionTxt.setVisibility(View.VISIBLE);
        holder.order_time_tv.setVisibility(View.VISIBLE);
        holder.dividerView3.setVisibility(View.VISIBLE);
    }

    private void showShopTypeDifference(int shop_type, OrderData orderData, ViewHolder holder) {
        // Shop types 3 and 4 load with a book placeholder; every other type uses the loader's
        // default call.
        if (shop_type == 3 || shop_type == 4) {
            //书、图书课
            GlideManager.getInstance().setCommonPhoto(holder.course_img, R.drawable.common_default_book, mContext, orderData.getCourse_cover(), false);
        } else if (shop_type == 5) {
            //vip
            GlideManager.getInstance().setCommonPhoto(holder.course_img, mContext, orderData.getCourse_cover());
        } else {
            //课程 直播课、录播课
            GlideManager.getInstance().setCommonPhoto(holder.course_img, mContext, orderData.getCourse_cover());
        }
    }

    /**
     * Resolves the resource to its stored float, because these scale resources hold bare numbers
     * rather than sizes with units.
     */
    private float getFloat(Context mContext, @DimenRes int dimenRes) {
        TypedValue typedValue = new TypedValue();
        mContext.getResources().getValue(dimenRes, typedValue, true);
        return typedValue.getFloat();
    }

    /**
     * Marks the order at pos as evaluated and rebinds it, so in states 5 and 7 the comment button
     * gives way to the comment text. Returns the item for the caller. pos must be a valid index.
     */
    public OrderData notifyCommented(int pos) {
        OrderData orderData = getItems().get(pos);
        orderData.setIs_evaluate(1);
        notifyItemChanged(pos);
        return orderData;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    public void setActionListener(OnActionListener mActionListener) {
        this.mActionListener = mActionListener;
    }

    private void updateGroupBuy(long currentTime) {
        // Only visible rows are refreshed; off-screen rows get fresh text when they next bind,
        // since binding reads the current time.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            OrderData notNullItem = getItem(i);
            if (notNullItem != null) {
                OrderSpellInfo spellInfo = notNullItem.getSpell_info();
                // The tick refreshes only spell status 2, while binding decides through
                // isShowGroupShare.
                if (notNullItem.getSpell_id() > 0 && spellInfo != null && spellInfo.getStatus() == 2) {
                    View view = layoutManager.findViewByPosition(i);
                    // Relies on the row's view tag holding its ViewHolder.
                    ViewHolder holder = (ViewHolder) view.getTag();
                    holder.updateGroupTv(currentTime,
                            spellInfo.getUser_num() - spellInfo.getSpell_num(),
                            spellInfo.getEnd_time(),
                            mContext.getString(R.string.order_group_remain_format));
                }
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView order_title;
        TextView order_time;
        TextView status_tv;
        TextView order_pay;
        TextView order_num;
        RoundImageView course_img;
        TextView order_time_tv;
        TextView actionTxt;
        TextView commentTxt;
        View dividerView3;
        LinearLayout spellInfoLayout;
        TextView groupDescTv;
        TextView groupStatusTv;
        TextView mChapterTv;
        TextView mAddressTv;
        LinearLayout mAddressLyout;

        /**
         * The static holder cannot reach the adapter, so the adapter passes in its listener for
         * reporting taps.
         */
        public ViewHolder(View inflate, final ClickPositionListener clickPositionListener) {
            super(inflate);
            order_title = (TextView) inflate.findViewById(R.id.tv_order_title);
            mChapterTv = (TextView) inflate.findViewById(R.id.tv_chapter_info);
            order_time = (TextView) inflate.findViewById(R.id.order_time);
            status_tv = (TextView) inflate.findViewById(R.id.tv_status);
            order_pay = (TextView) inflate.findViewById(R.id.order_pay);
            order_num = (TextView) inflate.findViewById(R.id.order_num);
            course_img = (RoundImageView) inflate.findViewById(R.id.iv_course);
            order_time_tv = (TextView) inflate.findViewById(R.id.tv_order_desc);
            actionTxt = (TextView) inflate.findViewById(R.id.tv_action);
            commentTxt = (TextView) inflate.findViewById(R.id.comment_txt);
            dividerView3 = inflate.findViewById(R.id.divider_view3);
            spellInfoLayout = (LinearLayout) inflate.findViewById(R.id.ll_spell_info);
            groupDescTv = (TextView) inflate.findViewById(R.id.tv_group_desc);
            groupStatusTv = (TextView) inflate.findViewById(R.id.tv_group_status);
            mAddressLyout = (LinearLayout) inflate.findViewById(R.id.course_address_ll);
            mAddressTv = (TextView) inflate.findViewById(R.id.course_address_tv);
            actionTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition can return -1 during layout changes; the listener drops
                    // negative positions.
                    clickPositionListener.click(getAdapterPosition());
                }
            });
        }


        /**
         * 更新拼团文案
         */
        public void updateGroupTv(long currentTime, int number, long endTimeSecond, String format) {
            // endTimeSecond is in seconds and currentTime in milliseconds, hence the division, and
            // past end times clamp to zero. With 7384 s left, hour is 2 and minute is 3 (184 s
            // remain, divided by 60). The format receives people count, hours and minutes.
            long diffTime = endTimeSecond - currentTime / 1000;
            if (diffTime < 0) {
                diffTime = 0;
            }
            int hour = (int) (diffTime / 3600);
            int minute = (int) ((diffTime % 3600) / 60);
            groupDescTv.setText(String.format(format, number, hour, minute));
        }

    }

    /**
     * Holds the adapter weakly so pending messages do not keep it alive; the loop stops
     * rescheduling once the adapter is collected.
     */
    public static class GroupCountDownHandler extends Handler {
        public static final int COUNT_DOWN = 22;

        private WeakReference<OrderItemAdapter> refActivity;

        public GroupCountDownHandler(OrderItemAdapter activity) {
            refActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Ignores other message codes. After each refresh it reposts itself 5000 ms later on
            // the looper of the thread that created it.
            if (msg.what == COUNT_DOWN) {
                OrderItemAdapter adapter = refActivity.get();
                if (adapter != null) {
                    adapter.updateGroupBuy(System.currentTimeMillis());
                    sendEmptyMessageDelayed(COUNT_DOWN, 5000);
                }
            }
        }
    }

    /**
     * This field initialiser runs before any holder is created, so every holder receives it. Taps
     * are dropped for negative positions, a missing listener or a null item.
     */
    private ClickPositionListener clickPositionListener = new ClickPositionListener() {
        @Override
        public void click(int pos) {
            if (pos >= 0 && mActionListener != null) {
                OrderData orderData = getItem(pos);
                if (orderData != null) {
                    mActionListener.onActionClick(orderData.getPay_states(), orderData, pos);
                }
            }
        }
    };

    public interface ClickPositionListener {
        void click(int pos);
    }

    /**
     * Receives the pay state with the order so one callback can choose pay, share, confirm or
     * comment.
     */
    public interface OnActionListener {
        void onActionClick(int pay_status, OrderData orderData, int position);
    }

    /**
     * Shop type 5 maps to VIP and types 3 and 4 to book; every other type, such as live or
     * recorded courses, maps to course.
     */
    private int getSpellType(int shop_type, OrderData orderData) {
        switch (shop_type) {
            case 5:
                // VIP
                return TYPE_VIP;
            case 3:
            case 4:
                // 教材
                return TYPE_BOOK;
            default:
                //课程 直播课、录播课
                return TYPE_COURSE;
        }
    }
}
