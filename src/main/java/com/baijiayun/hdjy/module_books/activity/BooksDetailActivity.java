/*
 * Shows one book's detail using the shared DetailActivity template. The top block holds the name,
 * cover, description, price, stock and sales rows, and the bottom pager holds a web detail page
 * and a comment list. processLogic reads the book id from the intent and asks the presenter to
 * load it; the presenter answers through showContent. Buy clicks reach the presenter only after a
 * login check. An RxBus order message whose action type is 333 passes its shop type and id to
 * handleBuySuccess.
 */
package com.baijiayun.hdjy.module_books.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.hdjy.module_books.R;
import com.baijiayun.hdjy.module_books.bean.BookDetailBean;
import com.baijiayun.hdjy.module_books.bean.BookInfoBean;
import com.baijiayun.hdjy.module_books.contact.BooksDetailContact;
import com.baijiayun.hdjy.module_books.presenter.BooksDetailPresenter;
import com.nj.baijiayun.module_common.comment.fragment.CommentFragment;
import com.nj.baijiayun.module_common.fragment.BjyWebViewFragment;
import com.nj.baijiayun.module_common.groupbuy.bean.GroupBuyBean;
import com.nj.baijiayun.module_common.taskBean.RxOrderMessage;
import com.nj.baijiayun.module_common.template.shopdetail.DetailActivity;
import com.nj.baijiayun.module_common.template.shopdetail.PriceLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/books/detail")
public class BooksDetailActivity extends DetailActivity<BooksDetailContact.IBooksDetailPresenter>
        implements BooksDetailContact.IBooksDetailView {

    /**
     * Intent key for the book id, shared by the home and search screens when they open this one.
     */
    public static final String EXTRA_ID = "extra_id";
    private TextView mNameTv, mDescTv, mStoreNumTxt, mStoreDescTxt;
    private PriceLayout mPriceLayout;
    private ImageView mBookIv;


    @Override
    protected BooksDetailContact.IBooksDetailPresenter onCreatePresenter() {
        return new BooksDetailPresenter(this);
    }


    @Override
    protected int getTitleRes() {
        return R.string.books_book_detail;
    }

    /**
     * Looks up the top block views. The stock count gets a color state list, so its color follows
     * the enabled flag set in showContent.
     */
    @Override
    protected void initTopLayout() {
        mNameTv = getViewById(R.id.tv_name);
        mBookIv = getViewById(R.id.iv_book);
        mDescTv = getViewById(R.id.tv_decs);
        mPriceLayout =  getViewById(R.id.price_layout);
        mStoreNumTxt = getViewById(R.id.store_count_txt);
        mStoreDescTxt = getViewById(R.id.store_desc_txt);
        mStoreNumTxt.setTextColor(getResources().getColorStateList(R.color.common_store_selector));
        // The framework's coupon, group-buy and VIP rows sit in this top layout.
        mCouponLayout = getViewById(R.id.coupon_layout);
        mGroupBuyLayout = getViewById(R.id.group_buy_layout);
        mJoinVipLayout = getViewById(R.id.join_vip_layout);
        mCouponLayout.setCouponImgClickListener(this::showCouponDialog);
    }

    @Override
    protected int getTopLayoutRes() {
        return R.layout.books_layout_books_detail_top;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Reads 0 when the extra is absent, and that 0 is still sent to the presenter.
        int book_id = getIntent().getIntExtra(EXTRA_ID, 0);
        mPresenter.getBooksDetail(book_id);

    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // checkLogin runs first, and handleBuy runs only when it returns true.
        getBottomBuyTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    mPresenter.handleBuy();
                }
            }
        });

        // Registered with this activity as owner. Only action type 333 is handled, and it forwards
        // the order's shop type and shop id to the presenter.
        RxBus.getInstanceBus().registerRxBus(this, RxOrderMessage.class, new Consumer<RxOrderMessage>() {
            @Override
            public void accept(RxOrderMessage event) {
                if (event.getActionType() == 333) {
                    mPresenter.handleBuySuccess(event.getShopType(), event.getShopId());
                }
            }
        });
    }

    @Override
    protected void onJoinGroup(int spellGroupId) {
        mPresenter.joinGroup(spellGroupId);
    }

    @Override
    public void showContent(BookDetailBean bookDetailBean, int CommentType) {
        multipleStatusView.showContent();

        // Checked for null only at the bottom-bar choice below; it is passed as is to the price
        // and sales rows.
        GroupBuyBean groupBuyBean = bookDetailBean.getSpellGroup();

        BookInfoBean info = bookDetailBean.getInfo();
        int price = info.getPrice();
        int vipPrice = info.getVip_price();
        boolean is_vip_course = info.isVip();
        int is_setvip = bookDetailBean.getInfo().getIs_setvip();
        mPriceLayout.setPrice(price, vipPrice,is_setvip,groupBuyBean);
        // The last argument is true only when the book's is_buy flag equals 1.
        showSalesLayout(bookDetailBean.getCouponList(),price,vipPrice,is_vip_course,is_setvip,groupBuyBean,info.getIs_buy()==1);

        mNameTv.setText(info.getName());
        GlideManager.getInstance().setCommonPhoto(mBookIv, this, info.getImg());
        mDescTv.setText(info.getAbstractX());

        showStarResult(info.isCollection());

        mStoreNumTxt.setText(String.valueOf(info.getInventory()));
        // Zero stock disables the count text, so it takes the selector's disabled color.
        mStoreNumTxt.setEnabled(info.getInventory() != 0);


        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.books_book_detail));
        titles.add(getString(R.string.books_book_comment));


        // Fragment order must match the titles above: the web detail page is first and the comment
        // list is second.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(BjyWebViewFragment.newInstcace(info.getAppDetailUrl()));
        fragments.add(CommentFragment.newInstance(String.valueOf(info.getId()), CommentType));

        setBottomLayout(titles, fragments);

        //群拼与显示底部更多页面
        showStarResult(info.isCollection());
        // An absent or expired group buy falls back to the normal buy bar with the direct-buy
        // label; otherwise the group bar shows the normal price beside the spell price.
        if (groupBuyBean == null||  groupBuyBean.isOutOfDate()) {
            showNormalBuyLayout();
            getBottomBuyTextView().setText(R.string.common_buy_directe);
        } else {
            showGroupBottomLayout(price,groupBuyBean.getSpell_price());
        }
    }

    @Override
    public boolean canRepeatBuy() {
        return true;
    }
}
