/* Stand-in for the vendor image loader library (com.nj.baijiayun.imageloader): a small builder,
 * written from its callers (with(Context).load(..).error(..).placeHolder(..).rectRoundCorner(..)
 * .into(ImageView)), that does the load with Glide 4. */
package com.nj.baijiayun.imageloader.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.drawable.Drawable;

public class ImageLoader {

    private final Context context;
    private Object model;
    private int errorResId;
    private int placeHolderResId;
    private int roundCornerPx;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        this.model = url;
        return this;
    }

    public ImageLoader load(int resId) {
        this.model = resId;
        return this;
    }

    public ImageLoader error(int resId) {
        this.errorResId = resId;
        return this;
    }

    public ImageLoader placeHolder(int resId) {
        this.placeHolderResId = resId;
        return this;
    }

    /**
     * Rounds the corners by the given radius in pixels (the image is center-cropped first).
     */
    public ImageLoader rectRoundCorner(int radiusPx) {
        this.roundCornerPx = radiusPx;
        return this;
    }

    public void into(ImageView view) {
        RequestOptions options = new RequestOptions();
        if (placeHolderResId != 0) {
            options = options.placeholder(placeHolderResId);
        }
        if (errorResId != 0) {
            options = options.error(errorResId);
        }
        if (roundCornerPx > 0) {
            options = options.transforms(new CenterCrop(), new RoundedCorners(roundCornerPx));
        }
        RequestBuilder<Drawable> builder = Glide.with(context).load(model);
        builder.apply(options).into(view);
    }
}
