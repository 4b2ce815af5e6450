/*
 * Response holder whose data field is the list of banner entries; it stays null when the response
 * omits data.
 */
package com.nj.baijiayun.module_common.bean;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 首页轮播图：{"status":200,"msg":"","data":[BannerBean...]}
 */
@Keep
public class HomeBannerBean {

    private List<BannerBean> data;

    public List<BannerBean> getData() {
        return data;
    }

    public void setData(List<BannerBean> data) {
        this.data = data;
    }
}
