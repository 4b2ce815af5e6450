package com.baijiayun.hdjy;

import android.view.ViewGroup;

import com.baijiayun.hdjy.module_main.R;
import com.baijiayun.hdjy.module_main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the app on Robolectric with the backend stand-in on loopback. Launches the
 * splash, grants its permissions, lets the countdown pass and, on the main screen, prints the visible
 * texts of each of the four tabs and saves target/start-tab-N.png. Not a test: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + TestBackend.start().baseUrl());
        MainActivity main = Screens.startFromLauncher();
        ViewGroup tabs = main.findViewById(R.id.tabbar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            TestBackend.settle();
            System.out.println("== tab " + i + ": " + String.join(" | ", Screens.texts(main)));
            Screens.shot(main, "target/start-tab-" + i + ".png");
        }
    }
}
