/*
 * Declares the MVP contract for one home page tab. The model fetches the page data and a banner by
 * position. The view receives the result as a list of WrapIndexBean rows, the type that the banner
 * and course holders bind.
 */
package com.baijiayun.hdjy.module_main.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.hdjy.module_main.bean.IndexBean;
import com.baijiayun.hdjy.module_main.bean.WrapIndexBean;
import com.nj.baijiayun.module_common.bean.HomeBannerBean;

import io.reactivex.Observable;

import java.util.List;

public interface MainItemContact {


    //详情Model接口
    public interface IMainItemModel extends BaseModel {
        Observable<IndexBean> getHomePageData(String grade_id, String subject_id, String keyword, String online_teacher, String filter1, String filter2);

        Observable<HomeBannerBean> getBanner(int position);

    }

    //详情View接口
    public interface IMainItemView extends MultiStateView{
        void SucessIndex(List<WrapIndexBean> list);
    }


    public abstract class IMainItemPresenter extends BasePresenter<IMainItemView, IMainItemModel> {
        /**
         * Filter values arrive as strings, and isRefresh and showLoaind are passed with each call.
         */
        public abstract void getHomeData(int page,String gradeId, String subjectId, String classifyId,String sortId,String keyword, boolean isRefresh, boolean showLoaind);
    }


}
