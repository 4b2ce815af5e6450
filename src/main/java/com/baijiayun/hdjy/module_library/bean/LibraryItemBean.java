/*
 * One entry in the library list shown by LibraryListAdapter: cover img, name and price, with a
 * price of 0 displayed as free. author is stored here, but that adapter does not display it.
 */
package com.baijiayun.hdjy.module_library.bean;

/**
 * 文库列表中的一项
 */
public class LibraryItemBean {

    private int id;
    private String name;
    private String img;
    private String author;
    /**
     * 价格，单位分
     */
    private int price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
