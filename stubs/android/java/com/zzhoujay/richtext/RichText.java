/*
 * Stand-in for RichText (com.zzhoujay.richtext, HTML text rendering; not served). Renders with the
 * platform's Html.fromHtml; pictures are fetched on a background thread (http(s) addresses, kept in
 * the cache folder, or local files) and drawn in place when they arrive; picture and link taps go to
 * the listeners of the builder.
 */
package com.zzhoujay.richtext;

import android.content.Context;

import java.io.File;

public final class RichText {

    private RichText() {
    }

    /** Folder that keeps downloaded pictures. */
    public static void initCacheDir(Context context) {
        RichTextConfig.cacheDir = new File(context.getCacheDir(), "richText");
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String html) {
        return new RichTextConfig.RichTextConfigBuild(html);
    }

    /** Stops delivering pictures to the texts bound to tag. */
    public static void clear(Object tag) {
        RichTextConfig.cancel(tag);
    }

    /** Drops the pictures kept in memory. */
    public static void recycle() {
        RichTextConfig.MEMORY.clear();
    }
}
