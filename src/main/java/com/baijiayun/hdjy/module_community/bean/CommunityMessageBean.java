/*
 * Immutable event holding a type code and an untyped extra; receivers check getType before casting
 * getExtra.
 */
package com.baijiayun.hdjy.module_community.bean;

/**
 * 社区的 RxBus 事件：type 2 = 小组的加入状态变了（其它小组列表收到后重新加载）
 */
public class CommunityMessageBean {

    private int type;
    private Object extra;

    public CommunityMessageBean(int type, Object extra) {
        this.type = type;
        this.extra = extra;
    }

    public int getType() {
        return type;
    }

    public Object getExtra() {
        return extra;
    }
}
