/*
 * Sets up the MVP types for the topic main screen. The view receives a TopicHotBean through
 * dataSuccess, and the model and presenter add no members of their own.
 */
package com.baijiayun.hdjy.module_community.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.hdjy.module_community.bean.TopicHotBean;

public interface TopicMainContract {

    interface ITopicMainView extends BaseView {

        void dataSuccess(TopicHotBean result);
    }

    interface ITopicMainModel extends BaseModel {

    }

    public abstract class ITopicMainPresenter extends BasePresenter<ITopicMainView, ITopicMainModel> {

    }

}
