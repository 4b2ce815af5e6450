package com.baijiayun.basic.glide;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.nj.baijiayun.imageloader.cache.GlideCatchUtil;
import com.nj.baijiayun.imageloader.loader.ImageLoader;

public class GlideManager {

	private static GlideManager glideUtils;

	/**
	 * Created on first call. The placeholder set on it is shared by every caller.
	 */
	public static GlideManager getInstance() {
		if (glideUtils == null) {
			synchronized (GlideManager.class) {
				glideUtils = new GlideManager();
			}
		}
		return glideUtils;
	}

	/**
	 * Stays 0 until setDefaultPlaceHolder is called.
	 */
	private int mDefaultPlaceHolderResId;

	/**
	 * 加载普通图片
	 */
	public void setCommonPhoto(ImageView view, Context context, String url) {
		c_2
				.b(context)
				.a(url)
				.b(mDefaultPlaceHolderResId)
				.a(view);
	}

	/**
	 * 加载普通图片
	 */
	public void setCommonPhoto(ImageView view, Context context, @DrawableRes int resId, boolean isAnim) {
		c_2
				.b(context)
				.a(resId)
				.a(mDefaultPlaceHolderResId)
				.b(mDefaultPlaceHolderResId)
				.a(view);
	}

	/**
	 * rx is passed to rectRoundCorner, and the default placeholder is used for both error and
	 * loading.
	 */
	public void setRoundPhoto(ImageView view, Context context, String url, int rx) {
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
		// Both branches pass placeholder to the same two steps. They differ only by f() when
		// isAnim is true.
		if (isAnim) {
			c_2
					.b(context)
					.a(url)
					.f()
					.a(placeholder)
					.b(placeholder)
					.a(view);
		} else {
			c_2
					.b(context)
					.a(url)
					.a(placeholder)
					.b(placeholder)
					.a(view);
		}
	}

	/**
	 * 圆形图片
	 */
	public void setGlideRoundTransImage(ImageView view, int
			placeholder, Context context, String url) {
		c_2
				.b(context)
				.a(url)
				.b(placeholder)
				.a(placeholder)
				.k()
				.a(view);
	}


	/**
	 * Any exception is swallowed and reported as false.
	 */
	public boolean clearCache(Context context) {
		try {
			GlideCatchUtil.getInstance(context).cleanCatchDisk();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Returns this for chaining, as in getInstance().setDefaultPlaceHolder(id).
	 */
	public GlideManager setDefaultPlaceHolder(int defaultPlaceHolder) {
		this.mDefaultPlaceHolderResId = defaultPlaceHolder;
		return this;
	}
}
