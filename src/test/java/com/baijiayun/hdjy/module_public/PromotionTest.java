/*
 * Follows a signed-in user into the promotion screen. The user accepts the become-promoter dialog,
 * the test waits for the tabs, then reads the first tab's course list and taps share on its first
 * row. Each asynchronous step runs the looper through idleUntil and then checks the backend's
 * request log through awaitRequest, which returns the first logged request with the given prefix.
 */
package com.baijiayun.hdjy.module_public;

import static com.baijiayun.hdjy.module_public.PublicScreens.awaitRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_public.activity.PromotionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    @After
    public void tearDown() {
        TestBackend.logout();
    }

    @Test
    public void aUserBecomesAPromoterThenSeesWhatToPromoteAndShares() {
        TestBackend.login("13800000051", "111111");
        PromotionActivity promotion = PublicScreens.open(PromotionActivity.class,
                PublicScreens.routed(ARouter.getInstance().build("/public/promotion")));
        // not a promoter yet (isBecome answers 210): the protocol asks to become one
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's positive button accepts the protocol, which is what sends POST
        // api/app/become.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_md_positive).performClick();
        assertTrue(awaitRequest("POST api/app/become").length() > 0);
        TabLayout tabs = promotion.findViewById(R.id.tabLayout);
        // The tabs stay hidden until becoming a promoter succeeds; afterwards there are three, and
        // the second is the book tab.
        TestBackend.idleUntil(() -> tabs.getVisibility() == View.VISIBLE);
        assertEquals(3, tabs.getTabCount());
        assertEquals("图书", tabs.getTabAt(1).getText().toString());

        // The first fragment in the manager is the first tab's page, whose list request carries
        // dis_type=1.
        Fragment courses = promotion.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = courses.getView().findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertTrue(awaitRequest("POST api/app/denCenterIndex").contains("dis_type=1"));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("初一语文阅读理解直播班", ((TextView) first.findViewById(R.id.promotion_title_txt)).getText().toString());
        // Sharing course 101 fetches its share link, whose request must carry the promoter's us
        // parameter.
        first.findViewById(R.id.promotion_share_txt).performClick();
        // the share link carries the new promoter's id
        assertTrue(awaitRequest("GET api/app/share/share_id=101/type=1").contains("us="));
    }
}
