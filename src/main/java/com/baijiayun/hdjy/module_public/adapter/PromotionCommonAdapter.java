/*
 * A RecyclerView adapter that shows promotion items: cover, title, price and commission formatted
 * through PriceUtil, and a share button. A share click passes mType, the content's course_basis_id
 * and the item id to the listener. The owner sets the type with setType and the listener with
 * setOnShareListener; until then the type is 0 and clicks do nothing.
 */
package com.baijiayun.hdjy.module_public.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.hdjy.module_public.R;
import com.baijiayun.hdjy.module_public.bean.PromotionBean;

/**
 * 推广中心的列表：封面、标题、售价、佣金和分享按钮
 */
public class PromotionCommonAdapter extends CommonRecyclerAdapter<PromotionBean, PromotionCommonAdapter.ViewHolder> {

    /**
     * Null until setOnShareListener is called; clicks are dropped while it is null.
     */
    private OnShareListener mOnShareListener;
    /**
     * 推广类型 1 课程 3 图书 4 题库，分享时原样带回
     */
    private int mType;

    public PromotionCommonAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.public_item_promotion, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final PromotionBean item, int position) {
        // The last argument is the corner radius passed to the round-photo loader.
        GlideManager.getInstance().setRoundPhoto(holder.coverImg, mContext, item.getCover(), 3);
        holder.titleTxt.setText(item.getTitle());
        // Price and commission go through the same PriceUtil formatting before they fill the
        // string templates.
        holder.priceTxt.setText(mContext.getString(R.string.public_promotion_price, PriceUtil.getCommonPrice(item.getPrice())));
        holder.brokerageTxt.setText(mContext.getString(R.string.public_promotion_brokerage, PriceUtil.getCommonPrice(item.getBrokerage())));
        // A new listener is set on every bind and captures this row's final item, so a recycled
        // view always reports the item it currently shows.
        holder.shareTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnShareListener != null) {
                    // Argument order is type, content id, then promotion item id, the same order
                    // as PromotionActivity.handleShare.
                    mOnShareListener.onShareClick(mType, item.getCourse_basis_id(), item.getId());
                }
            }
        });
    }

    public void setType(int type) {
        mType = type;
    }

    public void setOnShareListener(OnShareListener listener) {
        mOnShareListener = listener;
    }

    public interface OnShareListener {
        void onShareClick(int type, int course_id, int dis_id);
    }

    /**
     * Looks up each child view once when the holder is created, so binding does no findViewById
     * calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImg;
        TextView titleTxt;
        TextView priceTxt;
        TextView brokerageTxt;
        TextView shareTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            coverImg = itemView.findViewById(R.id.promotion_img);
            titleTxt = itemView.findViewById(R.id.promotion_title_txt);
            priceTxt = itemView.findViewById(R.id.promotion_price_txt);
            brokerageTxt = itemView.findViewById(R.id.promotion_brokerage_txt);
            shareTxt = itemView.findViewById(R.id.promotion_share_txt);
        }
    }
}
