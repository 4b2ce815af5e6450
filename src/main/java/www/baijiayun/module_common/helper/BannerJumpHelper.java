/*
 * Routes a banner tap by link style and type. Style 1 opens the link in the in-app web view. Style
 * 2 navigates through ARouter to a book, course or library page and uses the link as the target
 * id. Other styles, and types not listed, do nothing.
 */
package www.baijiayun.module_common.helper;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import www.baijiayun.module_common.activity.BjyWebViewActivity;
import www.baijiayun.module_common.bean.BannerBean;

public class BannerJumpHelper {
    public static void handleBannerClick(BannerBean banner,Context context){
        if (banner.getLink_style() == 1) {//网页跳转
            BjyWebViewActivity.start(context, banner.getLink(), banner.getTitle());
        } else if (banner.getLink_style() == 2) {//内部跳转
            // For types 10 and 11 the link must be a decimal integer, or Integer.parseInt throws
            // NumberFormatException. Course types pass the link on as a string.
            switch (banner.getLink_type()) {
                case 10: {//图书详情
                    ARouter
                            .getInstance()
                            .build("/books/detail")
                            .withInt("extra_id", Integer.parseInt(banner.getLink()))
                            .navigation();
                    break;
                }

                // Type 9 has an empty block with no break, so it falls through to the course case,
                // as type 7 does.
                case 9: {
                }
                case 7:
                case 1: {//课程详情
                    ARouter
                            .getInstance()
                            .build("/course/info")
                            .withString("course_id", banner.getLink())
                            .navigation();
                    break;
                }
                case 11: {//资料详情
                    ARouter
                            .getInstance()
                            .build("/library/detail")
                            .withInt("extra_library_id", Integer.parseInt(banner.getLink()))
                            .navigation();
                    break;
                }
            }
        }
    }
}
