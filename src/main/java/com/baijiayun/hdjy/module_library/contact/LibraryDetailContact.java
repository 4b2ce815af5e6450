/*
 * Defines the MVP contract for a library item's detail screen. The presenter builds on the shared
 * detail presenter and loads the detail by id, handles the buy click, joining a group purchase and
 * the result of a purchase. The model fetches the detail with the extra st value that the API path
 * needs. The view renders the content with its coupons, a bottom bar built from price, st, the
 * file list and a free flag, and a purchase-success state with optional group-buy data.
 */
package com.baijiayun.hdjy.module_library.contact;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.hdjy.module_library.bean.LibraryDetailBean;
import com.baijiayun.hdjy.module_library.bean.LibraryFileBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.CouponBean;
import com.nj.baijiayun.module_common.groupbuy.bean.GroupBuyBean;
import com.nj.baijiayun.module_common.template.shopdetail.DetailPresenter;
import com.nj.baijiayun.module_common.template.shopdetail.IDetailView;

import io.reactivex.Observable;

import java.util.List;

public interface LibraryDetailContact {


    abstract class ILibraryDetailPresenter extends DetailPresenter<ILibraryDetailView, ILibraryDetailModel> {

        public abstract void getLibraryDetail(int id);

        public  abstract void handleBuyClick();

        /**
         * 参团
         */
        public abstract void joinGroup(int id);

        public abstract void handleBuySuccess(int code,int id);
    }

    interface ILibraryDetailModel extends BaseModel {

        Observable<BaseResult<LibraryDetailBean>> getLibraryDetail(int id, String st);
    }

    interface ILibraryDetailView extends IDetailView {

        void showContent(LibraryDetailBean data,
                         List<CouponBean> couponBeans);

        void showBottomTab(int price, String st, List<LibraryFileBean> files, boolean isFree);

        void showBuySuccess(boolean isActivity, GroupBuyBean groupBuyBean);
    }


}
