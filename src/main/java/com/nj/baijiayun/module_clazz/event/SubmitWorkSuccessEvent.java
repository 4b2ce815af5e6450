/*
 * Empty marker object; receivers react to its type alone, since it carries no data.
 */
package com.nj.baijiayun.module_clazz.event;

/**
 * 作业提交成功（RxBus 事件），未提交与待批改列表收到后刷新
 */
public class SubmitWorkSuccessEvent {
    public SubmitWorkSuccessEvent() {
    }
}
