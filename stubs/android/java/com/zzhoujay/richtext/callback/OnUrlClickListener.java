/* Stand-in for RichText (com.zzhoujay.richtext, HTML text rendering; not served): link tap. */
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {
    /** True when the tap was handled; false lets the link open as usual. */
    boolean urlClicked(String url);
}
