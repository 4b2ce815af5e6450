/*
 * Routes a banner tap. A link_style of 1 opens the banner link in the in-app web view, titled with
 * the banner title. A link_style of 2 picks an in-app page by link_type through ARouter. Any other
 * style does nothing.
 */
package com.nj.baijiayun.module_common.helper;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nj.baijiayun.module_common.activity.BjyWebViewActivity;
import com.nj.baijiayun.module_common.bean.BannerBean;

public class BannerJumpHelper {
    //banner 跳转外部链接
    private static final int BANNER_JUMP_NET = 1;
    private static final int BANNER_JUMP_APP = 2;
    //banner 跳转APP内部

    private static final int BANNER_TYPE_LIVE_COURSE = 1;
    private static final int BANNER_TYPE_GENERAL = 2;
    private static final int BANNER_TYPE_EXAMINATION = 3;
    private static final int BANNER_TYPE_LIVE = 4;

    private static final int BANNER_TYPE_PRIVATE_LIVE = 7;

    private static final int BANNER_TYPE_CHAPTER = 9;
    private static final int BANNER_TYPE_PRACTICE = 10;
    private static final int BANNER_TYPE_GUESS = 11;



    public static void handleBannerClick(BannerBean bean, Context context) {
        if (bean.getLink_style() == BANNER_JUMP_NET) {
            BjyWebViewActivity.start(context, bean.getLink(), bean.getTitle());
        } else if (bean.getLink_style() == BANNER_JUMP_APP) {
            switch (bean.getLink_type()) {
                // Types 1, 7 and 9 share the course info page and pass the link as a string course
                // id.
                case BANNER_TYPE_LIVE_COURSE:
                case BANNER_TYPE_PRIVATE_LIVE:
                case BANNER_TYPE_CHAPTER:
                    ARouter.getInstance().build("/course/info")
                            .withString("course_id", bean.getLink()).navigation();
                    break;
                // Types 2, 3 and 4, and any type not listed, ignore the tap.
                case BANNER_TYPE_GENERAL:
                    break;
                case BANNER_TYPE_EXAMINATION:
                    break;
                case BANNER_TYPE_LIVE:
                    break;
                case BANNER_TYPE_PRACTICE:
                    // The link is parsed as an int; a non-numeric link throws
                    // NumberFormatException to the caller.
                    ARouter.getInstance().build("/books/detail")
                            .withInt("extra_id", Integer.parseInt(bean.getLink())).navigation();
                    break;
                case BANNER_TYPE_GUESS:
                    ARouter.getInstance().build("/library/detail")
                            .withInt("extra_library_id", Integer.parseInt(bean.getLink())).navigation();
                    break;
                default:
                    break;
            }
        }
    }
}
