/*
 * Pairs two lists: hot groups as GroupInfoBean records and hot topics as TopicInfoBean records.
 * Both are delivered together to the dataSuccess methods of the community and topic main views,
 * and either list is null until set.
 */
package com.baijiayun.hdjy.module_community.bean;

import java.util.List;

public class TopicHotBean {
    private List<GroupInfoBean> hotGroup;
    private List<TopicInfoBean> hotTopic;

    public List<GroupInfoBean> getHotGroup() {
        return hotGroup;
    }

    public void setHotGroup(List<GroupInfoBean> hotGroup) {
        this.hotGroup = hotGroup;
    }

    public List<TopicInfoBean> getHotTopic() {
        return hotTopic;
    }

    public void setHotTopic(List<TopicInfoBean> hotTopic) {
        this.hotTopic = hotTopic;
    }


}
