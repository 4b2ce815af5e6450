/*
 * Shared helper that wraps Glide and the ImageLoader library for common ImageView loads: plain,
 * cross-faded, circular and rounded-corner images, plus disk-cache clearing. A default placeholder
 * id is set through setDefaultPlaceHolder and is used by the overloads that take no placeholder
 * argument.
 */
package com.baijiayun.basic.glide;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.nj.baijiayun.imageloader.cache.GlideCatchUtil;
import com.nj.baijiayun.imageloader.loader.ImageLoader;

public class GlideManager {

	private static GlideManager glideUtils;

	/**
	 * Creates the shared instance lazily on the first call.
	 */
	public static GlideManager getInstance() {
		if (glideUtils == null) {
			synchronized (GlideManager.class) {
				glideUtils = new GlideManager();
			}
		}
		return glideUtils;
	}

	private int mDefaultPlaceHolderResId;

	/**
	 * 加载普通图片
	 */
	public void setCommonPhoto(ImageView view, Context context, String url) {
		Glide
				.with(context)
				.load(url)
				.placeholder(mDefaultPlaceHolderResId)
				.into(view);
	}

	/**
	 * 加载普通图片
	 */
	public void setCommonPhoto(ImageView view, Context context, @DrawableRes int resId, boolean isAnim) {
		// Loads a local drawable resource, showing the default placeholder while loading and on
		// error.
		Glide
				.with(context)
				.load(resId)
				.error(mDefaultPlaceHolderResId)
				.placeholder(mDefaultPlaceHolderResId)
				.into(view);
	}

	public void setRoundPhoto(ImageView view, Context context, String url, int rx) {
		// rx is handed to rectRoundCorner to round the corners of the loaded image.
		ImageLoader.with(context).load(url)
				.error(mDefaultPlaceHolderResId)
				.placeHolder(mDefaultPlaceHolderResId)
				.rectRoundCorner(rx)
				.into(view);
	}

	/**
	 * 加载普通图片
	 */
	public void setCommonPhoto(ImageView view, int placeholder, Context context, String url, boolean isAnim) {
		// With isAnim set, the image cross-fades over the placeholder. Otherwise it replaces the
		// placeholder with no transition.
		if (isAnim) {
			Glide
					.with(context)
					.load(url)
					.transition(DrawableTransitionOptions.withCrossFade())
					.error(placeholder)
					.placeholder(placeholder)
					.into(view);
		} else {
			Glide
					.with(context)
					.load(url)
					.error(placeholder)
					.placeholder(placeholder)
					.into(view);
		}
	}

	/**
	 * 圆形图片
	 */
	public void setGlideRoundTransImage(ImageView view, int
			placeholder, Context context, String url) {
		// circleCrop crops the image to a circle, and the same placeholder is shown while loading
		// and on failure.
		Glide
				.with(context)
				.load(url)
				.placeholder(placeholder)
				.error(placeholder)
				.circleCrop()
				.into(view);
	}


	public boolean clearCache(Context context) {
		// Returns false instead of propagating any exception from the disk clean-up.
		try {
			GlideCatchUtil.getInstance(context).cleanCatchDisk();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Returns this so the call can be chained after getInstance().
	 */
	public GlideManager setDefaultPlaceHolder(int defaultPlaceHolder) {
		this.mDefaultPlaceHolderResId = defaultPlaceHolder;
		return this;
	}
}
