/*
 * Covers the news list and article screens. The list builds one fragment per category and opens an
 * article by id; the article shows its web page and comments. Also covered are a logged-in comment
 * and like, refusal of a blank comment, and the share flow ending in the failure toast.
 * openArticle routes with news_id as a String and waits until the title is filled, which marks the
 * article as loaded. Tests that comment or share log in as user 51 first; @After logs out.
 */
package com.baijiayun.hdjy.module_public;

import static com.baijiayun.hdjy.module_public.PublicScreens.awaitRequest;
import static com.baijiayun.hdjy.module_public.PublicScreens.open;
import static com.baijiayun.hdjy.module_public.PublicScreens.row;
import static com.baijiayun.hdjy.module_public.PublicScreens.rows;
import static com.baijiayun.hdjy.module_public.PublicScreens.text;
import static com.baijiayun.hdjy.module_public.PublicScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_public.activity.NewsDetailActivity;
import com.baijiayun.hdjy.module_public.activity.NewsListActivity;
import com.baijiayun.hdjy.module_public.fragment.NewsListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @After
    public void tearDown() {
        TestBackend.logout();
    }

    /** An article as the deep link / push opens it (news_id as a String). */
    private static NewsDetailActivity openArticle(String id) {
        NewsDetailActivity detail = open(NewsDetailActivity.class,
                PublicScreens.routed(ARouter.getInstance().build("/public/news").withString("news_id", id)));
        TestBackend.idleUntil(() -> text(detail, R.id.news_title_txt).length() > 0);
        return detail;
    }

    @Test
    public void newsListShowsCategoriesAndOpensAnArticleWithItsComments() {
        // Started with a plain intent carrying no extras.
        NewsListActivity list = open(NewsListActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class));
        // Category fragments are added only after the categories load, so the test waits for at
        // least two; the first one lists the first category.
        TestBackend.idleUntil(() -> list.getSupportFragmentManager().getFragments().size() >= 2);
        Fragment first = list.getSupportFragmentManager().getFragments().get(0);
        assertTrue(first instanceof NewsListFragment);
        RecyclerView rows = first.getView().findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        // The first category's request carries classify_id=1 and returns two articles.
        assertTrue(awaitRequest("POST api/app/information").contains("classify_id=1"));
        // Measuring and laying out the RecyclerView makes it bind its rows; without a layout
        // findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        ViewGroup top = (ViewGroup) rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2024年中考语文命题趋势解读", ((TextView) top.findViewById(R.id.news_title_txt)).getText().toString());
        top.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // The list passes the id as the String "1", the same form openArticle uses.
        assertEquals("1", open.getStringExtra("news_id"));

        NewsDetailActivity detail = open(NewsDetailActivity.class, open);
        // Article 1 has two comments, and the test waits for both rows.
        TestBackend.idleUntil(() -> rows(detail, R.id.recyclerView) == 2);
        assertEquals("2024年中考语文命题趋势解读", text(detail, R.id.news_title_txt));
        assertTrue(Screens.fullWidth(row(detail, R.id.recyclerView, 0)));
        // The WebView is the first child of fl_container and has loaded the page for news 1.
        WebView article = (WebView) ((FrameLayout) detail.findViewById(R.id.fl_container)).getChildAt(0);
        assertTrue(shadowOf(article).getLastLoadedUrl().endsWith("page/news-1"));
    }

    @Test
    public void commentAndLikeReachTheServerAndShow() {
        TestBackend.login("13800000051", "111111");
        NewsDetailActivity detail = openArticle("3");
        // Counted before sending, so the check holds whatever number of comments the article
        // already has.
        int before = rows(detail, R.id.recyclerView);
        type(detail, R.id.comment_edit, "学到了，谢谢分享");
        detail.findViewById(R.id.send_txt).performClick();
        TestBackend.idleUntil(() -> rows(detail, R.id.recyclerView) == before + 1);
        // logged in, the list comes newest first
        assertEquals("学到了，谢谢分享", ((TextView) row(detail, R.id.recyclerView, 0).findViewById(R.id.content_txt)).getText().toString());
        // Tapping the like image on the new comment posts doComment with status=1, and its count
        // then reads "1".
        row(detail, R.id.recyclerView, 0).findViewById(R.id.top_img).performClick();
        assertTrue(awaitRequest("POST api/app/doComment").contains("status=1"));
        TestBackend.idleUntil(() -> "1".equals(((TextView) row(detail, R.id.recyclerView, 0).findViewById(R.id.top_txt)).getText().toString()));
    }

    @Test
    public void emptyCommentIsRefused() {
        TestBackend.login("13800000051", "111111");
        NewsDetailActivity detail = openArticle("2");
        // A comment of spaces only is treated as empty and refused with a toast.
        type(detail, R.id.comment_edit, "   ");
        detail.findViewById(R.id.send_txt).performClick();
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareFetchesTheNewsShareAndTheShareStandInAnswersItFailed() {
        TestBackend.login("13800000051", "111111");
        NewsDetailActivity detail = openArticle("2");
        TopBarView bar = detail.findViewById(R.id.topbarview);
        ((ViewGroup) bar.getRightTextView().getParent()).getChildAt(1).performClick();
        // The share request names article 2 with type 4 in its path.
        assertTrue(awaitRequest("GET api/app/share/share_id=2/type=4").length() > 0);
        // The share dialog shows only after the share data arrives, so the test waits until its
        // bottom items exist.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_bottom_items) != null);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_bottom_items)).getChildAt(0).performClick();
        TestBackend.idleUntil(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
