/*
 * Shows the book home page as one RecyclerView list: a banner at position 0, an optional category
 * grid at 1, then a header and its books for each recommend group that has books, then a header
 * and the round book list. setData walks the BookHomeBean once and fills the row count, the header
 * positions, the matching groups and the round start position. getItemViewType, the span lookup
 * and the get*Item methods use those fields to map any position back to its data, so setData must
 * rebuild all of them together before notifyDataSetChanged. Book and category clicks go to
 * listeners set through the two setters, and each call checks that its listener is not null.
 */
package com.baijiayun.hdjy.module_books.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.utils.ScreenUtils;
import com.baijiayun.basic.widget.NestedGridLayoutManager;
import com.baijiayun.hdjy.module_books.R;
import com.baijiayun.hdjy.module_books.bean.BookClassifyBean;
import com.baijiayun.hdjy.module_books.bean.BookHomeBean;
import com.baijiayun.hdjy.module_books.bean.BookInfoBean;
import com.baijiayun.hdjy.module_books.bean.BookRecommendBean;
import com.nj.baijiayun.module_common.bean.BannerBean;
import com.nj.baijiayun.module_common.helper.BannerJumpHelper;
import com.nj.baijiayun.module_common.helper.SalesHelper;
import com.nj.baijiayun.module_common.widget.CommonTipView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class BooksHomeAdapter extends RecyclerView.Adapter {
    /**
     * Row kinds in list order. getItemViewType, the view holders and the span sizes all switch on
     * these values.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_CLASSIFY = 1;
    private static final int TYPE_TIP = 2;
    private static final int TYPE_RECOMMEND = 3;
    private static final int TYPE_ROUND = 4;
    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * Adapter positions of recommend-group headers. They are in ascending order because setData
     * adds them while counting forward, and getBookItem relies on that order to find a book's
     * group.
     */
    private List<Integer> mTipPosition = new ArrayList<>();
    /**
     * The recommend group of each header in mTipPosition, at the same index. Groups without books
     * get no header, so this is not always the rec-list index.
     */
    private List<BookRecommendBean> mTipGroups = new ArrayList<>();
    /**
     * Total rows: the banner, the category row if there is one, each non-empty group's header plus
     * its books, then the round header plus its books when that list is non-empty.
     */
    private int mCount = 0;
    private BookHomeBean mData;
    /**
     * True only when the category list is non-empty. It puts the category grid at position 1 and
     * shifts every later row down by one.
     */
    private boolean hasClassify;
    /**
     * Position of the round-list header, which equals the row count before the round list is
     * added. When the round list is empty this equals mCount, so no row has it and every group
     * book sits below it.
     */
    private int roundStartPosition;


    public BooksHomeAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_BANNER:
                return new BannerHolder(new Banner(mContext));
            case TYPE_CLASSIFY:
                RecyclerView classifyView = new RecyclerView(mContext);
                classifyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Four category cells per row.
                classifyView.setLayoutManager(new NestedGridLayoutManager(mContext, 4, NestedGridLayoutManager.VERTICAL, false));
                classifyView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                return new ClassifyHolder(classifyView);
            case TYPE_TIP:
                TipHolder tipHolder = new TipHolder(new CommonTipView(mContext));
                CommonTipView tipView = (CommonTipView) tipHolder.itemView;
                tipView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                // Set once per header holder, so the more link on every header, the round header
                // included, sends id -1 and position 0 with the full category list.
                tipView.setMoreClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (classifyClickListener != null) {
                            classifyClickListener.OnClassifyClick(-1, 0, getClassifyItem(1));
                        }
                    }
                });
                return tipHolder;
            case TYPE_RECOMMEND:
            case TYPE_ROUND:
                BookHolder viewHolder = new BookHolder(mInflater.inflate(R.layout.books_recycler_item_book, parent, false));
                // The holder is stored as the tag so the shared listener can read the row's
                // current position at click time instead of keeping a position from bind time.
                viewHolder.itemView.setTag(viewHolder);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookHolder bookHolder = (BookHolder) view.getTag();
                        int pos = bookHolder.getAdapterPosition();
                        // getAdapterPosition returns -1 while a row is being removed or laid out
                        // again, and this check skips such clicks.
                        if (bookClickListener != null && pos >= 0)
                            bookClickListener.OnBookClick(getBookItem(pos));
                    }
                });
                return viewHolder;
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position, so binding follows the same layout map
        // that setData built.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_BANNER:
                // Titles are collected in banner order so that each title lines up with its image.
                List<String> title = new ArrayList<>();
                final List<BannerBean> bannerBeans = getBannerItem(position);
                for (int i = 0; i < bannerBeans.size(); i++) {
                    title.add(bannerBeans.get(i).getTitle());
                }
                Banner banner = (Banner) holder.itemView;
                banner.setImages(bannerBeans).setBannerTitles(title).start();
                banner.setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The listener's position is treated as one-based, hence the minus one.
                        // With three banners, a tap on the first page reports 1 and opens
                        // bannerBeans.get(0).
                        BannerBean bean = bannerBeans.get(position - 1);
                        BannerJumpHelper.handleBannerClick(bean, mContext);
                    }
                });
                break;
            case TYPE_CLASSIFY:
                RecyclerView classifyView = (RecyclerView) holder.itemView;
                // A new inner adapter is built on every bind, so the grid always shows the current
                // category list.
                ClassifyAdapter classifyAdapter = new ClassifyAdapter(mContext);
                classifyAdapter.addAll(getClassifyItem(position));
                classifyView.setAdapter(classifyAdapter);
                classifyAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<BookClassifyBean>() {
                    @Override
                    public void onItemClick(int position, View view, BookClassifyBean data) {
                        if (classifyClickListener != null) {
                            // Passes the tapped category's id, its index in the grid and the whole
                            // category list.
                            classifyClickListener.OnClassifyClick(data.getId(), position, getClassifyItem(1));
                        }
                    }
                });
                break;
            case TYPE_TIP:
                ((CommonTipView) holder.itemView).setTipTitle(getTipItem(position));
                break;
            case TYPE_RECOMMEND:
            case TYPE_ROUND:
                // The data for a book row comes from a recommend group or from the round list;
                // getBookItem picks the source by position.
                BookInfoBean bookInfoBean = getBookItem(position);
                BookHolder bookHolder = (BookHolder) holder;
                // With spell flag 1, the spell price shows in red and the regular price shows
                // beside it. Otherwise the second price is hidden, a price of 0 shows the free
                // label in green, and any other price shows in red. Holders are reused, so each
                // branch sets both the color and the visibility again.
                if (bookInfoBean.getIs_has_spell() == 1) {
                    bookHolder.priceTv.setTextColor(mContext.getResources().getColor(R.color.main_color_red_bg));
                    bookHolder.priceTv.setText(mContext.getString(R.string.common_price_format, PriceUtil.getCommonPrice(bookInfoBean.getSpell_price())));
                    bookHolder.originPriceTv.setVisibility(View.VISIBLE);
                    bookHolder.originPriceTv.setText(mContext.getString(R.string.common_price_format, PriceUtil.getCommonPrice(bookInfoBean.getPrice())));
                } else {
                    bookHolder.originPriceTv.setVisibility(View.GONE);
                    if (bookInfoBean.getPrice() == 0) {
                        bookHolder.priceTv.setTextColor(mContext.getResources().getColor(R.color.main_text_color_green));
                        bookHolder.priceTv.setText(mContext.getString(R.string.common_price_free));
                    } else {
                        bookHolder.priceTv.setTextColor(mContext.getResources().getColor(R.color.main_color_red_bg));
                        bookHolder.priceTv.setText(mContext.getString(R.string.common_price_format, PriceUtil.getCommonPrice(bookInfoBean.getPrice())));
                    }
                }
                bookHolder.nameTv.setText(bookInfoBean.getName());
                // Runs after the plain name is set, so whatever it writes to nameTv from the spell
                // and coupon flags replaces that name.
                SalesHelper.setSalesText(mContext, bookInfoBean.getName(), bookInfoBean.getIs_has_spell(), bookInfoBean.getIs_has_coupon(), bookHolder.nameTv);
                GlideManager.getInstance().setCommonPhoto(bookHolder.bookIv, mContext, bookInfoBean.getImg());
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (getItemViewType(position)) {
                        case TYPE_BANNER:
                        case TYPE_CLASSIFY:
                        case TYPE_TIP:
                            return 6;
                        case TYPE_RECOMMEND:
                            return 2;
                        case TYPE_ROUND:
                            return 3;
                    }
                    return 3;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_BANNER;
        } else if (hasClassify && position == 1) {
            return TYPE_CLASSIFY;
        } else if (mTipPosition.contains(position) || roundStartPosition == position) {
            return TYPE_TIP;
        } else if (position < roundStartPosition) {
            return TYPE_RECOMMEND;
        } else {
            return TYPE_ROUND;
        }
    }

    /**
     * The position is ignored, because the single banner row shows the whole banner list.
     */
    private List<BannerBean> getBannerItem(int position) {
        return mData.getBanner();
    }

    /**
     * The position is ignored and the whole category list is returned, so the callers' argument of
     * 1 has no effect.
     */
    private List<BookClassifyBean> getClassifyItem(int position) {
        return mData.getCateList();
    }

    /**
     * The round header uses fixed text. A recommend header is named from the group in mTipGroups at
     * the same index as its position in mTipPosition.
     */
    private String getTipItem(int position) {
        // Called only for header rows, so indexOf finds an entry for any header other than the
        // round one.
        if (position == roundStartPosition) {
            return mContext.getString(R.string.books_as_you_like);
        } else {
            int index = mTipPosition.indexOf(position);
            return mTipGroups.get(index).getName();
        }
    }

    private BookInfoBean getBookItem(int position) {
        // find the recommend group whose tip precedes this position
        int gap = -1;
        // Stops at the first header past the position and takes the one before it. If no header is
        // past the position, the book is in the last group. With headers at 2 and 6, position 4
        // stops at index 1 and gives group 0, while position 7 finds none and uses group 1.
        for (int i = 0; i < mTipPosition.size(); i++) {
            if (mTipPosition.get(i) > position) {
                gap = i - 1;
                break;
            }
        }
        if (gap == -1) {
            gap = mTipPosition.size() - 1;
        }

        if (position < roundStartPosition) {
            // The offset into the group skips the header row: position 4 gives 4 - 2 - 1 = 1,
            // which is the second book of group A.
            return (BookInfoBean) mTipGroups.get(gap).getBook_list().get(position - mTipPosition.get(gap) - 1);
        }

        // Round rows skip their header: position 10 with roundStartPosition 9 gives index 0. The
        // group search above does not affect this path.
        return (BookInfoBean) mData.getRoundList().get(position - roundStartPosition - 1);
    }

    /**
     * Clears the row count, the header lists and the category flag first so that a new page never
     * mixes with the old one. A null bean leaves the count at zero.
     */
    public void setData(BookHomeBean data) {
        mData = data;
        mCount = 0;
        mTipPosition.clear();
        mTipGroups.clear();
        hasClassify = false;
        if (mData == null) {
            return;
        }
        // For non-null data the banner row is always counted.
        mCount++;
        if (mData.getCateList() != null && mData.getCateList().size() != 0) {
            mCount++;
            hasClassify = true;
        }
        // A group with a null or empty book list adds nothing, so mTipGroups can be shorter than
        // the recommend list.
        for (BookRecommendBean recommendBean : mData.getRecList()) {
            List<BookInfoBean> bookList = recommendBean.getBook_list();
            if (bookList != null && bookList.size() > 0) {
                // The post-increment records the header at the current count, and the group's
                // books then take the rows after it.
                mTipPosition.add(mCount++);
                mTipGroups.add(recommendBean);
                mCount += bookList.size();
            }
        }

        List<BookInfoBean> roundList = mData.getRoundList();
        // Set before the round rows are counted, so it marks where the round header goes.
        roundStartPosition = mCount;
        if (roundList != null && roundList.size() > 0) {
            mCount++;
            mCount += roundList.size();
        }
        notifyDataSetChanged();
    }

    public void setBookClickListener(OnBookClickListener bookClickListener) {
        this.bookClickListener = bookClickListener;
    }

    public void setClassifyClickListener(OnClassifyClickListener classifyClickListener) {
        this.classifyClickListener = classifyClickListener;
    }

    /**
     * Both may be null, and every click path checks them before calling.
     */
    private OnBookClickListener bookClickListener;
    private OnClassifyClickListener classifyClickListener;

    public interface OnBookClickListener {
        void OnBookClick(BookInfoBean book);
    }



    public interface OnClassifyClickListener {
        int CLASSIFY_NONE = -10;

        void OnClassifyClick(int classifyId, int position, List<BookClassifyBean> data);
    }


    private static class BannerHolder extends RecyclerView.ViewHolder {

        public BannerHolder(View itemView) {
            super(itemView);
            Banner banner = (Banner) itemView;
            // The height is 0.588 of the screen width, so the banner keeps one aspect ratio on
            // every device; on a screen 1080 px wide it is 635 px.
            banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenWidth() * 0.588)));
            // Pages move on by themselves every 3000 ms with a depth transition.
            banner.setBannerStyle(0).setImageLoader(new GlideImageLoader()).setBannerAnimation(Transformer.DepthPage).isAutoPlay(true).setIndicatorGravity(6).setDelayTime(3000);
        }

        private class GlideImageLoader extends com.youth.banner.loader.ImageLoader {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // setImages is given BannerBean objects, so each path is a BannerBean and its
                // banner image is loaded.
                BannerBean bannerBean = (BannerBean) path;
                GlideManager.getInstance().setCommonPhoto(imageView, context, bannerBean.getBanner_img());
            }

            @Override
            public ImageView createImageView(Context context) {
                return new ImageView(context);
            }
        }
    }


    private static class ClassifyHolder extends RecyclerView.ViewHolder {

        public ClassifyHolder(View itemView) {
            super(itemView);

        }
    }


    /**
     * Each header gets a 10 dp top margin and 10 dp of bottom padding. The padding lies inside the
     * view, so the white background fills the lower gap, while the upper gap shows the list behind
     * it.
     */
    private static class TipHolder extends RecyclerView.ViewHolder {
        public TipHolder(View itemView) {
            super(itemView);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            itemView.setPadding(0, 0, 0, DensityUtil.dp2px(10));
            layoutParams.topMargin = DensityUtil.dp2px(10);
            itemView.setLayoutParams(layoutParams);
        }
    }


    /**
     * Looks up the four views once per holder. The regular price is struck through here, so
     * binding only sets its text and visibility.
     */
    private static class BookHolder extends RecyclerView.ViewHolder {
        ImageView bookIv;
        TextView nameTv;
        TextView priceTv;
        TextView originPriceTv;

        public BookHolder(View view) {
            super(view);
            bookIv = (ImageView) view.findViewById(R.id.iv_book);
            nameTv = (TextView) view.findViewById(R.id.tv_name);
            priceTv = (TextView) view.findViewById(R.id.tv_price);
            originPriceTv = (TextView) view.findViewById(R.id.tv_origin_price);
            originPriceTv.getPaint().setFlags(originPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 中划线
        }
    }


    private static class ClassifyItemHolder extends RecyclerView.ViewHolder {

        ImageView classifyIv;
        TextView classifyNameTv;

        public ClassifyItemHolder(View view) {
            super(view);
            classifyIv = (ImageView) view.findViewById(R.id.iv_classify);
            classifyNameTv = (TextView) view.findViewById(R.id.tv_classify_name);
        }
    }



    /**
     * Uses the base adapter's inflater and context, because as a static class it cannot reach the
     * outer adapter's fields. Each cell shows a category image and title.
     */
    private static class ClassifyAdapter extends CommonRecyclerAdapter<BookClassifyBean, ClassifyItemHolder> {


        public ClassifyAdapter(Context context) {
            super(context);
        }

        @Override
        protected ClassifyItemHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new ClassifyItemHolder(mInflater.inflate(R.layout.books_recycler_item_book_classify, parent, false));

        }

        @Override
        protected void onBindViewHolder(ClassifyItemHolder holder, BookClassifyBean data, int position) {
            GlideManager.getInstance().setCommonPhoto(holder.classifyIv, mContext, data.getImg());
            holder.classifyNameTv.setText(data.getTitle());
        }

    }

}
