/*
 * Binds each BookInfoBean held by the base CommonRecyclerAdapter to a book list row showing the
 * cover, the name with sales marks, the author, the price, a star rating and the comment count.
 * The base adapter creates rows through onCreateDefaultViewHolder and passes each item with its
 * holder to onBindViewHolder.
 */
package com.baijiayun.hdjy.module_books.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.widget.MyRatingBar;
import com.baijiayun.hdjy.module_books.R;
import com.baijiayun.hdjy.module_books.bean.BookInfoBean;
import com.nj.baijiayun.module_common.helper.SalesHelper;

public class BooksListAdapter extends CommonRecyclerAdapter<BookInfoBean, BooksListAdapter.ViewHolder> {
    public BooksListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BooksListAdapter.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without being attached, so the row's layout params come from
        // its layout file.
        return new ViewHolder(mInflater.inflate(R.layout.books_recycler_item_book_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, BookInfoBean data, int position) {
        // With spell flag 1, the spell price shows in red and the struck-through regular price is
        // shown. Otherwise the regular price is hidden, a price of 0 shows the free label in
        // green, and any other price shows in red. Reused holders get their color and visibility
        // reset on every bind.
        if (data.getIs_has_spell() == 1) {
            holder.priceTv.setTextColor(mContext.getResources().getColor(R.color.main_color_red_bg));
            holder.priceTv.setText(mContext.getString(R.string.common_price_format, PriceUtil.getCommonPrice(data.getSpell_price())));
            holder.originPriceTv.setVisibility(View.VISIBLE);
            holder.originPriceTv.setText(mContext.getString(R.string.common_price_format, PriceUtil.getCommonPrice(data.getPrice())));
        } else {
            holder.originPriceTv.setVisibility(View.GONE);
            if (data.getPrice() == 0) {
                holder.priceTv.setTextColor(mContext.getResources().getColor(R.color.main_text_color_green));
                holder.priceTv.setText(mContext.getString(R.string.common_price_free));
            } else {
                holder.priceTv.setTextColor(mContext.getResources().getColor(R.color.main_color_red_bg));
                holder.priceTv.setText(mContext.getString(R.string.common_price_format, PriceUtil.getCommonPrice(data.getPrice())));
            }
        }
        holder.authorTv.setText(data.getAuthor());
        // The name is written only by SalesHelper here, from the name and the spell and coupon
        // flags.
        SalesHelper.setSalesText(mContext, data.getName(), data.getIs_has_spell(), data.getIs_has_coupon(), holder.nameTv);
        GlideManager.getInstance().setCommonPhoto(holder.bookIv, mContext, data.getImg());
        // The grade goes straight to the star bar, and the comment count fills the comment format
        // string.
        holder.myRatingBar.setStar(data.getGrade());
        holder.commentCountTv.setText(mContext.getString(R.string.common_comment_format, data.getComment_num()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView bookIv;
        TextView nameTv;
        TextView authorTv;
        TextView commentCountTv;
        TextView priceTv;
        MyRatingBar myRatingBar;
        TextView originPriceTv;

        /**
         * Looks up every row view once. The regular price is struck through, and the rating bar is
         * set not clickable so that it only shows the grade.
         */
        public ViewHolder(View view) {
            super(view);
            bookIv = (ImageView) view.findViewById(R.id.iv_book);
            nameTv = (TextView) view.findViewById(R.id.tv_name);
            authorTv = (TextView) view.findViewById(R.id.tv_author);
            commentCountTv = (TextView) view.findViewById(R.id.tv_comment_count);
            priceTv = (TextView) view.findViewById(R.id.tv_price);
            myRatingBar = (MyRatingBar) view.findViewById(R.id.my_rating_bar);
            originPriceTv = (TextView) view.findViewById(R.id.tv_origin_price);
            originPriceTv.getPaint().setFlags(originPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 中划线
            myRatingBar.setClickable(false);
        }
    }
}
