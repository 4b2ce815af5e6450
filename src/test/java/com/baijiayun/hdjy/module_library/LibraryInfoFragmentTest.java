/*
 * Tests the file tab of a library detail screen. A bought file is downloaded on the first tap and
 * opened by its type on the next. A type with no viewer gives a message, an unbought file asks the
 * user to buy, and a guest is sent to login. tapFile switches to the second page before tapping a
 * row, so every tap starts from that tab.
 */
package com.baijiayun.hdjy.module_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_library.activity.LibraryDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LibraryInfoFragmentTest {

    @Before
    public void setUp() {
        // Granted before any screen opens so that downloads to external storage can proceed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.logout();
    }

    /** Taps file row "row" of the detail's file tab. */
    private static void tapFile(LibraryDetailActivity detail, int row) {
        // Page index 1 is the file tab, whose fragment holds the file list.
        detail.selectPage(1);
        // A condition that is never true makes idleUntil run to its own limit, giving the page
        // time to load its files.
        TestBackend.idleUntil(() -> false);
        RecyclerView files = detail.getFragmentByPosition(1).getView().findViewById(R.id.recyclerView);
        files.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void boughtFileIsDownloadedThenOpenedByType() throws Exception {
        TestBackend.login();
        LibraryDetailActivity detail = LibraryDetailActivityTest.open(1);
        tapFile(detail, 0);
        TestBackend.idleUntil(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        File pdf = new File(Environment.getExternalStorageDirectory(), "zywx/library/1/古诗文六十一篇.pdf");
        // Reads the file as UTF-8 and looks for the title text, so an empty or wrong file fails.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "UTF-8").contains("初中必背古诗文六十一篇"));

        // The second tap finds the file on disk and opens it instead of downloading again.
        tapFile(detail, 0);
        TestBackend.idleUntil(() -> false);
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // A content scheme rather than file means the file is handed over through a content URI.
        assertEquals("content", view.getData().getScheme());
    }

    @Test
    public void unknownTypeShowsPcMessage() {
        TestBackend.login();
        LibraryDetailActivity detail = LibraryDetailActivityTest.open(1);
        // Row 2 is a file whose type has no viewer; the first tap only downloads it.
        tapFile(detail, 2);
        TestBackend.idleUntil(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        tapFile(detail, 2);
        // No wait is needed, because the message appears straight from the tap.
        assertEquals("亲,请登录PC查看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unboughtFileShowsBuyTipAndGuestGoesToLogin() {
        TestBackend.login();
        tapFile(LibraryDetailActivityTest.open(2), 0);
        // Library 2 is unbought, so its file shows the buy toast instead of downloading.
        assertEquals("购买后才能查看", ShadowToast.getTextOfLatestToast());

        TestBackend.logout();
        Application app = RuntimeEnvironment.getApplication();
        tapFile(LibraryDetailActivityTest.open(1), 0);
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // After logout, the login screen is started from the application context with isAgainLogin
        // set.
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("isAgainLogin", false));
    }
}
