/*
 * Robolectric tests cover the topic detail screen for topic 1 as a logged-in user. `@Before`
 * starts the backend and opens the topic with a plain intent. It waits until comments and the
 * group name are shown, so each test begins on a loaded screen. `screen` idles briefly before
 * reading texts, and `send` types a comment and taps send. The like and collect test toggles both
 * back, so the seeded state holds for other tests.
 */
package com.baijiayun.hdjy.module_community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_community.activity.TopicDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {
    private BackendServer server;
    private TopicDetailActivity detail;

    @Before
    public void open() {
        server = TestBackend.start();
        TestBackend.login();
        // as the community lists start it
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), TopicDetailActivity.class)
                .putExtra("extra_topic_id", 1);
        detail = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        // Waits for both the comment list and the topic header, because they arrive separately.
        TestBackend.idleUntil(() -> comments() > 0 && screen().contains("语文学习小组"));
    }

    @After
    public void tearDown() {
        TestBackend.logout();
    }

    /**
     * Counts the comment list's adapter items, which the tests treat as the number of comments.
     */
    private int comments() {
        return ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** What the screen shows once its pending layout passes have run. */
    private List<String> screen() {
        // 100 ms lets posted layout and rebind work run, so changed texts such as the like count
        // are visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return Screens.texts(detail);
    }

    private void send(String text) {
        ((EditText) detail.findViewById(R.id.et_comment)).setText(text);
        detail.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void showsTopicAndCommentsPostsACommentLikesAndCollects() {
        List<String> texts = screen();
        assertTrue(texts.toString(), texts.containsAll(List.of("小明同学", "大家寒假都在读什么书？我在读《城南旧事》。",
                "赞 1", "收藏", "回复 小红：下次借我看看！")));
        // Two comments are seeded for topic 1.
        assertEquals(2, comments());
        send("I learned a new word.");
        // A successful post adds a third row without reopening the screen.
        TestBackend.idleUntil(() -> comments() == 3);
        // The request must carry the topic id 1, comment_id=0 and the typed text.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST api/app/discuss/createComment")
                && r.contains("question_id=1") && r.contains("comment_id=0") && r.contains("content=I learned a new word.")));
        assertTrue(screen().contains("I learned a new word."));

        detail.findViewById(R.id.tv_like).performClick();
        // Liking raises the count from 1 to 2.
        TestBackend.idleUntil(() -> screen().contains("赞 2"));
        detail.findViewById(R.id.tv_collect).performClick();
        TestBackend.idleUntil(() -> screen().contains("已收藏"));
        // The screen sets RESULT_OK after a change, so a caller such as "my community" knows to
        // reload.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // back to the seed's state
        detail.findViewById(R.id.tv_like).performClick();
        TestBackend.idleUntil(() -> screen().contains("赞 1"));
        detail.findViewById(R.id.tv_collect).performClick();
        // The list must contain the exact text "收藏", so "已收藏" alone would not satisfy this wait.
        TestBackend.idleUntil(() -> screen().contains("收藏"));
    }

    @Test
    public void blankCommentIsNotSent() {
        server.clearRequests();
        // Text made only of spaces counts as empty.
        send("   ");
        TestBackend.settle();
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());
        // A blank comment must stop before any request is made, not be rejected by the server.
        assertTrue(server.requests().stream().noneMatch(r -> r.contains("createComment")));
    }
}
