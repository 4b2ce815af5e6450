/*
 * Drives the book detail screen: getBooksDetail records the id, requests the detail through
 * BooksDetailModel with the current login flag, and hands the result to the view. The loaded
 * BookDetailBean is kept so handleBuy and joinGroup can build an order from its price, so both
 * need a successful load first. After a purchase, handleBuySuccess loads the same book again.
 */
package com.baijiayun.hdjy.module_books.presenter;

import com.baijiayun.hdjy.module_books.bean.BookDetailBean;
import com.baijiayun.hdjy.module_books.bean.BookInfoBean;
import com.baijiayun.hdjy.module_books.contact.BooksDetailContact;
import com.baijiayun.hdjy.module_books.model.BooksDetailModel;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

public class BooksDetailPresenter extends BooksDetailContact.IBooksDetailPresenter {

    /**
     * Id of the last requested book; it is also returned as the shop id and passed to each order
     * confirmation.
     */
    private int mId;
    /**
     * Assigned only in onSuccess, so it stays null until a detail request succeeds.
     */
    private BookDetailBean mDetailBean;

    public BooksDetailPresenter(BooksDetailContact.IBooksDetailView mView) {
        this.mView = mView;
        mModel = new BooksDetailModel();
    }

    @Override
    protected int getShopId() {
        return mId;
    }

    @Override
    public void getBooksDetail(int id) {
        mId = id;
        // 1 when user info is present, otherwise 0, so the detail is requested for the current
        // login state.
        int isLogin = AppUserInfoHelper.getInstance().getUserInfo() != null ? 1 : 0;
        HttpManager.getInstance().commonRequest(mModel.getBooksDetail(id,isLogin), new BJYNetObserver<BaseResult<BookDetailBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadView();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(BaseResult<BookDetailBean> result) {
                mDetailBean = result.getData();
                // The shop type passed here is 3, because getShopType returns 3 for any argument.
                mView.showContent(mDetailBean, getShopType(1));
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
                mView.showErrorData();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected int getStarType() {
        return 3;
    }

    @Override
    public void handleBuy() {
        BookInfoBean infoBean = mDetailBean.getInfo();
        // The vip price is passed when the book info reports isVip, otherwise the regular price.
        mView.confirmOrder(mId,true,getShopType(2),infoBean.isVip()?infoBean.getVip_price():infoBean.getPrice());
    }

    @Override
    public void joinGroup(int spellGroupId) {
        BookInfoBean infoBean = mDetailBean.getInfo();
        // Uses the same price rule as handleBuy, plus the spell id from the loaded detail and the
        // group id chosen by the caller.
        mView.confirmOrder(mId,getShopType(2),true,infoBean.isVip()?infoBean.getVip_price():infoBean.getPrice(),mDetailBean.getSpellGroup().getSpell_id(),spellGroupId);
    }

    @Override
    public void handleBuySuccess(int mShopId, int mShopType) {
        // Reloads the current book so the screen shows the state after the purchase; the shop id
        // and type arguments are not used.
        getBooksDetail(mId);
    }

    @Override
    public int getShopType(int shopType) {
        // Returns 3 whatever shopType is passed.
        return 3;
    }
}
