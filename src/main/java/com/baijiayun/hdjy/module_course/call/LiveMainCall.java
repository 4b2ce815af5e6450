/*
 * Callback that hands a loaded LiveMainListBean back to its caller.
 */
package com.baijiayun.hdjy.module_course.call;

import com.baijiayun.hdjy.module_course.fragment.bean.LiveMainListBean;

//获取直播数据接口回调
public interface LiveMainCall {
    void getLiveMainOb(LiveMainListBean bean);
}
