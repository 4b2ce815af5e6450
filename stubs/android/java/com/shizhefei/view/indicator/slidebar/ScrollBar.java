/* Stand-in for the ViewPagerIndicator library (com.shizhefei.view.indicator): the bar drawn under
 * (or over) the selected tab, written from the calls of this app. */
package com.shizhefei.view.indicator.slidebar;

import android.view.View;

public interface ScrollBar {

    /** Where the bar sits in the tab strip. */
    enum Gravity {
        TOP, BOTTOM
    }

    /** Height of the bar for a tab of this height. */
    int getHeight(int tabHeight);

    /** Width of the bar for a tab of this width. */
    int getWidth(int tabWidth);

    /** The view drawn as the bar; the indicator sizes it to getWidth x getHeight. */
    View getSlideView();

    Gravity getGravity();
}
