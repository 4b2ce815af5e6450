/*
 * Three strings for a recipient name, phone and full address, with unchecked getters and setters.
 * Each stays null until it is set or filled from a response.
 */
package com.baijiayun.hdjy.module_order.bean;

/**
 * 订单的收货地址
 */
public class OrderAddress {
    private String name;
    private String mobile;
    private String detailed_address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDetailed_address() {
        return detailed_address;
    }

    public void setDetailed_address(String detailed_address) {
        this.detailed_address = detailed_address;
    }
}
