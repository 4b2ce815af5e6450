/* Stand-in for RichText (com.zzhoujay.richtext, HTML text rendering; not served): picture tap. */
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageClickListener {
    /** All picture addresses of the text and the index of the tapped one. */
    void imageClicked(List<String> imageUrls, int position);
}
