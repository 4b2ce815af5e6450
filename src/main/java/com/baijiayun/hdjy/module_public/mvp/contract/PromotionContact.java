/*
 * Declares the promoter flow. The presenter checks whether the user is already a promoter, signs
 * them up, and fetches share info for a given channel, social type and user id. The model returns
 * the check and sign-up results as JSON objects, and the promoter protocol as a bare String
 * Observable.
 */
package com.baijiayun.hdjy.module_public.mvp.contract;

import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.bean.BaseResult;

import io.reactivex.Observable;

public interface PromotionContact {
    abstract class APromotionPresenter extends BasePresenter<IPromotionView, IPromotionModel> {

        /**
         * Share info reaches the view through share, the same callback shape as the news detail
         * view uses.
         */
        public abstract void getShareInfo(int channel, int social_type, int uid);

        public abstract void checkIsBecome();

        public abstract void becomePromoter();
    }

    interface IPromotionView extends BaseView {
        void loadPromotionInfo();

        void share(ShareInfo shareInfo);

        void showProtocolDialog();

        void failLoad();
    }

    interface IPromotionModel extends BaseModel {
        Observable<BaseResult<JsonObject>> checkIsBecome();

        Observable<BaseResult<JsonObject>> becomePromoter();

        Observable<String> getPromotionProtocol();
    }
}
