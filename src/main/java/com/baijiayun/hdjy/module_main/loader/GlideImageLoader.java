/*
 * Adapts the banner library's image loading to GlideManager. Each banner page gets a plain
 * ImageView, filled from the image URL of the BannerBean passed in as path.
 */
package com.baijiayun.hdjy.module_main.loader;

import android.content.Context;
import android.widget.ImageView;

import com.baijiayun.basic.glide.GlideManager;
import com.nj.baijiayun.module_common.bean.BannerBean;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片，path 为 BannerBean
        BannerBean bannerBean = (BannerBean)path;
        // The path must be a BannerBean, since any other object fails the cast above with a
        // ClassCastException.
        GlideManager.getInstance().setCommonPhoto(imageView,context,bannerBean.getBanner_img());
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView simpleDraweeView = new ImageView(context);
        return simpleDraweeView;
    }
}
