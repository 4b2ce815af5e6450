package com.baijiayun.hdjy.module_public.bean;

/**
 * 注册的返回
 */
public class SigninBean {
}
