/* Stand-in for RichText (com.zzhoujay.richtext, HTML text rendering; not served): render finished. */
package com.zzhoujay.richtext.callback;

public interface Callback {
    /** Called when the text is set, and again once every picture has loaded. */
    void done(boolean imageLoadDone);
}
