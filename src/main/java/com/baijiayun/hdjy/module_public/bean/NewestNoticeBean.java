/*
 * Holds the newest message of each kind, with a top-level unread flag and a nested Message whose
 * three slots each hold a MessageBean.
 */
package com.baijiayun.hdjy.module_public.bean;

/**
 * 各类消息的最新一条：{is_new, message:{course, system, order}}
 */
public class NewestNoticeBean {
    /**
     * Top-level unread flag, separate from the is_new on each MessageBean.
     */
    private int is_new;
    /**
     * Null until set, so callers must check it before reading the slots.
     */
    private Message message;

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    /**
     * Each slot is a separate MessageBean and may be null when that kind has no message.
     */
    public static class Message {
        /**
         * 课堂消息
         */
        private MessageBean course;
        /**
         * 平台公告
         */
        private MessageBean system;
        /**
         * 订单消息
         */
        private MessageBean order;

        public MessageBean getCourse() {
            return course;
        }

        public void setCourse(MessageBean course) {
            this.course = course;
        }

        public MessageBean getSystem() {
            return system;
        }

        public void setSystem(MessageBean system) {
            this.system = system;
        }

        public MessageBean getOrder() {
            return order;
        }

        public void setOrder(MessageBean order) {
            this.order = order;
        }
    }
}
