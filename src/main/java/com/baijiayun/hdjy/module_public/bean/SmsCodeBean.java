package com.baijiayun.hdjy.module_public.bean;

/**
 * 发送验证码的返回（只用到外层的 msg）
 */
public class SmsCodeBean {
}
