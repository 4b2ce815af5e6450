/*
 * Loads one library item's detail and turns user actions into order confirmations.
 * getLibraryDetail saves the id, sends the login flag and caches the response bean. handleBuyClick
 * and joinGroup then read from that cache to build the order call, so neither can run before a
 * successful load. After a purchase the detail is fetched again so the view shows the new state.
 */
package com.baijiayun.hdjy.module_library.presenter;

import com.baijiayun.hdjy.module_library.bean.LibraryDetailBean;
import com.baijiayun.hdjy.module_library.bean.LibraryInfoBean;
import com.baijiayun.hdjy.module_library.contact.LibraryDetailContact;
import com.baijiayun.hdjy.module_library.model.LibraryDetailModel;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

public class LibraryDetailPresenter extends LibraryDetailContact.ILibraryDetailPresenter {

    /**
     * The id from the last getLibraryDetail call; getShopId and both order paths reuse it.
     */
    private int mId;
    /**
     * Null until the first successful response; each later success replaces it.
     */
    private LibraryDetailBean mDeatailBean;

    public LibraryDetailPresenter(LibraryDetailContact.ILibraryDetailView mView) {
        this.mView = mView;
        this.mModel = new LibraryDetailModel();
    }


    @Override
    public void handleBuyClick() {
        // The price passed to the view is the VIP price when isVip() is true, otherwise the normal
        // price.
        LibraryInfoBean infoBean = mDeatailBean.getInfo();
        // getShopType(2) gives 4, since only an argument of 1 maps to 2.
        mView.confirmOrder(mId, infoBean.getNeed_address() == 1,getShopType(2),
                infoBean.isVip()? infoBean.getVip_price():infoBean.getPrice());
    }

    @Override
    public void getLibraryDetail(int id) {
        mId = id;
        // The login flag is "1" when AppUserInfoHelper holds user info and "0" otherwise.
        String is_login = AppUserInfoHelper.getInstance().getUserInfo()!=null?"1":"0";
        HttpManager.getInstance().commonRequest(mModel.getLibraryDetail(id, is_login),
                new BJYNetObserver<BaseResult<LibraryDetailBean>>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadV();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable lets the presenter's subscription handling
                        // cancel this request.
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(BaseResult<LibraryDetailBean> detailBeanBaseResult) {
                        LibraryDetailBean bean = detailBeanBaseResult.getData();
                        mDeatailBean = bean;
                        // The cached bean gives the view both the full content with its coupons
                        // and the bottom-tab values: id, detail URL, files and bought state.
                        LibraryInfoBean libraryInfoBean = bean.getInfo();
                        mView.showContent(bean, bean.getCouponList());

                        mView.showBottomTab(libraryInfoBean.getId(), libraryInfoBean.getAppDetailUrl()
                        ,libraryInfoBean.getFiles(), libraryInfoBean.isBuy());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showErrorData();
                        mView.showToastMsg(e.getMessage());
                        // The loading view is closed here as well as in onComplete, so a failed
                        // request also removes it.
                        mView.closeLoadV();
                    }

                    @Override
                    public void onComplete() {
                        mView.closeLoadV();
                    }
                });
    }

    @Override
    public void handleBuySuccess(int id, int pay_type) {
        // Both arguments are ignored; the detail is simply fetched again for the saved id, which
        // refreshes the bought state and the bottom tab.
        getLibraryDetail(mId);
    }

    @Override
    public void joinGroup(int shopId) {
        LibraryInfoBean infoBean = mDeatailBean.getInfo();
        // Unlike handleBuyClick, this passes the shop type before the address flag and adds the
        // spell-group id from the cached detail plus the given shopId.
        mView.confirmOrder(mId,getShopType(2), infoBean.getNeed_address() == 1,
                infoBean.isVip()? infoBean.getVip_price():infoBean.getPrice(),
                mDeatailBean.getSpellGroup().getSpell_id(),shopId);
    }

    @Override
    protected int getShopId() {
        return mId;
    }

    @Override
    protected int getStarType() {
        return 2;
    }

    @Override
    public int getShopType(int fixedOrSpell) {
        // An argument of 1 gives 2 and any other value gives 4; for example, getShopType(2)
        // returns 4.
        return fixedOrSpell ==1?2:4;
    }
}
