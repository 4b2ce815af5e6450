/*
 * Carries the book home page payload returned by getBookHomeData: banners, category entries,
 * recommendation entries and a list of books. Each is a list that stays null until set.
 */
package com.baijiayun.hdjy.module_books.bean;

import com.nj.baijiayun.module_common.bean.BannerBean;

import java.util.List;

public class BookHomeBean {
    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them without the getters.
     */
    List<BannerBean> banner;
    List<BookClassifyBean> cateList;
    List<BookRecommendBean> recList;
    List<BookInfoBean> roundList;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<BookClassifyBean> getCateList() {
        return cateList;
    }

    public void setCateList(List<BookClassifyBean> cateList) {
        this.cateList = cateList;
    }

    public List<BookRecommendBean> getRecList() {
        return recList;
    }

    public void setRecList(List<BookRecommendBean> recList) {
        this.recList = recList;
    }

    public List<BookInfoBean> getRoundList() {
        return roundList;
    }

    public void setRoundList(List<BookInfoBean> roundList) {
        this.roundList = roundList;
    }
}
