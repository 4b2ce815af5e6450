/*
 * Platform name strings, WX and QQ, as implicit static final interface constants.
 */
package com.baijiayun.basic.config;

/**
 * 第三方分享/登录平台名
 */
public interface ShapeTypeConfig {

    String WX = "Wechat";

    String QQ = "QQ";
}
