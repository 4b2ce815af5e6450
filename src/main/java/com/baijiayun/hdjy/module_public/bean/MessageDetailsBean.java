package com.baijiayun.hdjy.module_public.bean;

/**
 * 单条消息详情
 */
public class MessageDetailsBean {
}
