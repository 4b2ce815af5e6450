/* Stand-in for ImageSelector (com.yuyh.imgsel, picture picker; not served): how the picker shows a picture. */
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
