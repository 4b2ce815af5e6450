/*
 * Holds the about-us response. The single about_info object carries the page text in content,
 * which a caller renders as HTML.
 */
package com.baijiayun.hdjy.module_user.bean;

/**
 * 关于我们（api/app/about）：about_info.content 为 HTML
 */
public class AboutWeBean {

    private AboutInfo about_info;

    public AboutInfo getAbout_info() {
        return about_info;
    }

    public void setAbout_info(AboutInfo about_info) {
        this.about_info = about_info;
    }

    public static class AboutInfo {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
