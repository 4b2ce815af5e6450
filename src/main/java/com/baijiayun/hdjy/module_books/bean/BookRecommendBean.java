/*
 * Simple holder with getters and setters; book_list keeps the field name as given and holds
 * BookInfoBean entries.
 */
package com.baijiayun.hdjy.module_books.bean;

import java.util.List;

/**
 * 图书首页的推荐分组：组名和组内图书
 */
public class BookRecommendBean {

    private String name;
    private List<BookInfoBean> book_list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BookInfoBean> getBook_list() {
        return book_list;
    }

    public void setBook_list(List<BookInfoBean> book_list) {
        this.book_list = book_list;
    }
}
