package com.baijiayun.hdjy.module_main.bean;

/**
 * 更新用户信息的返回数据，调用方不读取其中的字段
 */
public class ChangeUserBean {
}
