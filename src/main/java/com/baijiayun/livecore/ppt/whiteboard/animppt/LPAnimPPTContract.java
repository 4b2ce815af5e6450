/*
 * Declares the two sides of an animated PPT page that a JavaScript layer renders. The Presenter
 * takes lifecycle calls and JSON callbacks from the script. The View receives page size, page
 * change, page count and max page events, and uses callJS to pass JSON back into the script.
 */
package com.baijiayun.livecore.ppt.whiteboard.animppt;

import com.baijiayun.livecore.models.animppt.LPAnimPPTPageChangeEndModel;

public interface LPAnimPPTContract {
    interface Presenter {

        void start();

        void onPageSize(int width, int height);

        void onJSCallBack(String json);

        void setPPTPresenter(LPAnimPPTReceivePresenter pptReceivePresenter);

        void destroy();
    }

    interface View {
        void onPageSize(int width, int height,boolean isUseRelativePage);

        void onPageChangeStart(boolean stepChange);

        void onPageChangeFinish(LPAnimPPTPageChangeEndModel model);

        void onPageCountChange(String docId, int pageCount);

        void onMaxPageChanged(int maxPage, boolean canUserPrePage, boolean canUserNextPage);

        void callJS(String json);
    }
}
