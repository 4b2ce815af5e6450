/* Stand-in for the youth Banner library (com.youth.banner): constants the app passes to Banner. */
package com.youth.banner;

public class BannerConfig {
    /** Indicator style: a row of dots. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: centred at the bottom. */
    public static final int CENTER = 6;
}
