/*
 * Shows favorited items as either book rows or course rows, with one view type for the whole list.
 * setType stores that type, getItemViewType reports it for every position,
 * onCreateDefaultViewHolder builds the matching holder and onBindViewHolder branches on the same
 * stored value. setType therefore has to be called before rows are created.
 */
package com.baijiayun.hdjy.module_favorites.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.MyRatingBar;
import com.baijiayun.hdjy.module_favorites.R;
import com.baijiayun.hdjy.module_favorites.bean.CourseInfoBean;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.view.CommonItemLayout;

public class FavoritesCommonAdapter extends CommonRecyclerAdapter<CourseInfoBean, FavoritesCommonAdapter.ViewHolder> {

    /**
     * The view type shared by all rows; it is 0 until setType is called.
     */
    private int mType;

    public FavoritesCommonAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {

        // types 2 and 3 show book items, type 6 shows course items
        switch (viewType) {
            case 2:
            case 3:
                BooksViewHolder holder = new BooksViewHolder(mInflater.inflate(R.layout.favorites_recycler_item_book_item, parent, false));
                // Type 2 reuses the book layout but hides the rating bar and comment count, so its
                // rows show less than type 3 rows.
                if (viewType == 2) {
                    holder.myRatingBar.setVisibility(View.GONE);
                    holder.commentCountTv.setVisibility(View.GONE);
                }
                return holder;
            case 6:
                // Course rows need no inflation; the CommonItemLayout built in code is the whole
                // item view.
                return new CourseViewHolder(new CommonItemLayout(mContext));
            // Any other value, including the default 0, logs a warning and returns no holder.
            default:
                Logger.w("you will never see this log , is you see this ,then there is a new type favorite I don't know");
                return null;
        }
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, CourseInfoBean bean, int position) {
        // Branching on mType instead of the holder's class works because getItemViewType reported
        // this same mType when the holder was created, so the cast matches.
        if (mType == 6) {
            showCourseView(bean, (CourseViewHolder) holder);
        } else {
            BooksViewHolder booksHolder = (BooksViewHolder) holder;
        }
    }


    /**
     * The layout fills itself from the bean through the WrapBean interface.
     */
    private void showCourseView(CourseInfoBean bean, CourseViewHolder holder) {
        ((CommonItemLayout) holder.itemView).setData(bean);
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * Ignores position, so every row gets the same type.
     */
    @Override
    public int getItemViewType(int position) {
        return mType;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    public static class CourseViewHolder extends ViewHolder {
        public CourseViewHolder(View view) {
            super(view);
        }
    }

    public static class BooksViewHolder extends ViewHolder {
        ImageView bookIv;
        TextView nameTv;
        TextView authorTv;
        MyRatingBar myRatingBar;
        TextView commentCountTv;
        TextView priceTv;
        TextView originPriceTv;

        public BooksViewHolder(View view) {
            super(view);
            bookIv = view.findViewById(R.id.iv_book);
            nameTv = view.findViewById(R.id.tv_name);
            authorTv = view.findViewById(R.id.tv_author);
            myRatingBar = view.findViewById(R.id.my_rating_bar);
            commentCountTv = view.findViewById(R.id.tv_comment_count);
            priceTv = view.findViewById(R.id.tv_price);
            // Not clickable, so the rating bar only displays a value.
            myRatingBar.setClickable(false);
            originPriceTv = view.findViewById(R.id.tv_origin_price);
            // OR-ing the strike-through flag into the current paint flags keeps whatever other
            // flags are already set.
            originPriceTv.getPaint().setFlags(originPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
