/*
 * Shows video inside a black FrameLayout and lays a downloaded watermark image over it. A renderer
 * view is placed at child index 0 by setHolderView, and the watermark ImageView is added later on
 * top of it. The image is fetched through Glide into a WaterMarkTarget, which attaches the image
 * once the bitmap arrives. onSizeChanged and resizeWaterMark then set its size and margins. Those
 * margins depend on the video size, the view size, the stored corner position and the aspect-ratio
 * mode (Fill or letterboxed fit). The preferred view type and the media-overlay flag are stored
 * here, so a holder view added later picks them up.
 */
package com.baijiayun.livecore.wrapper.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.baijiayun.livecore.context.LPConstants.LPAspectRatio;
import com.baijiayun.livecore.context.LPConstants.LPVideoViewType;
import com.baijiayun.livecore.models.launch.LPEnterRoomNative;
import com.baijiayun.livecore.utils.DisplayUtils;
import com.baijiayun.livecore.wrapper.utils.SurfaceViewUtils;

import java.lang.ref.WeakReference;

public class LPVideoView extends FrameLayout {
    protected WaterMarkTarget target;
    protected Bitmap waterMark;
    protected ImageView ivWaterMark;
    protected View holderView;

    /**
     * Corner code used by every switch below: 1 top-left, 2 top-right, 3 bottom-right, 4
     * bottom-left; any other value leaves gravity and margins untouched.
     */
    private int waterMarkPosition = 1;
    private String waterMarkUrl;


    public LPVideoView(@NonNull Context context) {
        this(context, null );
    }

    public LPVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LPVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LPVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Runs after the field initializers, so the forced SURFACE_VIEW below on pre-Lollipop devices
     * is not overwritten by the TEXTURE_VIEW default.
     */
    private void init() {
        setBackgroundColor(Color.BLACK);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            viewType = LPVideoViewType.SURFACE_VIEW;
        }
    }

    public void setWaterMark(LPEnterRoomNative.LPWaterMark waterMark) {
        if (waterMark != null) {
            waterMarkPosition = waterMark.pos;
            waterMarkUrl = waterMark.url;
            // A load starts only when no target exists yet; with a target present, a later call
            // only updates position and url and fetches nothing new.
            if (target == null && !TextUtils.isEmpty(waterMarkUrl)) {
                target = new WaterMarkTarget(this);
                ivWaterMark = new ImageView(getContext());
                ivWaterMark.setVisibility(VISIBLE);
                if (DisplayUtils.isValidContextForGlide(getContext())) {
                    Glide.with(getContext()).asBitmap().load(waterMarkUrl).into(target);
                }
            }

        } else {
            // Clearing url and target makes onSizeChanged return early, and a later non-null call
            // will build a fresh target and ImageView.
            waterMarkUrl = null;
            target = null;
            if(ivWaterMark!=null){
                ivWaterMark.setVisibility(INVISIBLE);
            }

        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Without a url there is nothing to load or place.
        if (TextUtils.isEmpty(waterMarkUrl)) return;
        // A missing target with a url set starts the download here; the ImageView begins INVISIBLE
        // until setWaterMarkVisibility is called.
        if (target == null) {
            target = new WaterMarkTarget(this);
            ivWaterMark = new ImageView(getContext());
            ivWaterMark.setVisibility(INVISIBLE);
            if (DisplayUtils.isValidContextForGlide(getContext())) {
                Glide.with(getContext()).asBitmap().load(waterMarkUrl).into(target);
            }
        } else {
            // Passes the new h and w explicitly, since measured sizes may not be final yet. The
            // video size is the one cached by the last successful resize. Posting runs the
            // layout-params change after the current layout pass.
            post(()->resizeWaterMark(videoHeight, videoWidth, h, w));
        }
    }

    public void setWaterMarkVisibility(int visibility) {
        if (ivWaterMark != null) {
            ivWaterMark.setVisibility(visibility);
        }
    }

    /**
     * Cached by the resize methods only after their guard passes; both stay 0 until a non-zero
     * video size has been given once.
     */
    private int videoHeight;
    private int videoWidth;
    /**
     * Uses the current measured size; callers supply the decoded video dimensions.
     */
    void resizeWaterMark(int videoHeight, int videoWidth) {
        resizeWaterMark(videoHeight, videoWidth, getMeasuredHeight(), getMeasuredWidth());
    }

    void resizeWaterMark(int videoHeight, int videoWidth, int measuredHeight, int measuredWidth) {
        // The aspect ratio is read at call time, so a later setAspectRatio only affects the next
        // resize.
        if (aspectRatio == LPAspectRatio.Fill) {
            resizeWaterMarkFill(videoHeight, videoWidth, measuredHeight, measuredWidth);
        } else {
            resizeWaterMarkFit(videoHeight, videoWidth, measuredHeight, measuredWidth);
        }
    }

    void resizeWaterMarkFit(int videoHeight, int videoWidth, int measuredHeight, int measuredWidth) {
        // Does nothing until the bitmap has arrived (waterMark set by WaterMarkTarget), and a zero
        // video side is rejected before it can divide by zero below.
        if (ivWaterMark == null || waterMark == null || videoHeight == 0 || videoWidth == 0) return;
        this.videoHeight = videoHeight;
        this.videoWidth = videoWidth;
        // The watermark box is one ninth of each view side, e.g. a 1280x720 view gives 142x80.
        int waterMarkHeight = measuredHeight / 9;
        int waterMarkWidth = measuredWidth / 9;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivWaterMark.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(waterMarkWidth, waterMarkHeight);
        } else {
            params.width = waterMarkWidth;
            params.height = waterMarkHeight;
        }

        int extraX = 0, extraY = 0;
        // A narrower video than the view leaves bars left and right, otherwise bars top and
        // bottom. Example: video 640x640 in a 1280x720 view: 1.0 < 1.78, so extraX = (1280 -
        // 720*640/640)/2 = 280, and top-left gets leftMargin 300, topMargin 15.
        if ((float) videoWidth / videoHeight < (float) measuredWidth / measuredHeight) {
            // 左右留黑边
            extraX = Math.abs((measuredWidth - measuredHeight * videoWidth / videoHeight) / 2);
        } else {
            // 上下留黑边
            extraY = Math.abs((measuredHeight - measuredWidth * videoHeight / videoWidth) / 2);
        }

        // Each case sets all four margins so values left from an earlier position are cleared, and
        // shifts the inner margin by the bar size so the mark sits on the picture, not the bar.
        switch (waterMarkPosition) {
            case 1: // top left
                params.leftMargin = 20 + extraX;
                params.topMargin = 15 + extraY;
                params.rightMargin = 0;
                params.bottomMargin = 0;
                params.gravity = Gravity.START | Gravity.TOP;
                break;
            case 2: // top right
                params.leftMargin = 0;
                params.topMargin = 10 + extraY;
                params.rightMargin = 15 + extraX;
                params.bottomMargin = 0;
                params.gravity = Gravity.END | Gravity.TOP;
                break;
            case 3: // bottom right
                params.leftMargin = 0;
                params.topMargin = 0;
                params.rightMargin = 15 + extraX;
                params.bottomMargin = 10 + extraY;
                params.gravity = Gravity.END | Gravity.BOTTOM;
                break;
            case 4: // bottom left
                params.leftMargin = 15 + extraX;
                params.topMargin = 0;
                params.rightMargin = 0;
                params.bottomMargin = 10 + extraY;
                params.gravity = Gravity.START | Gravity.BOTTOM;
                break;
            default:
                break;
        }
        ivWaterMark.setLayoutParams(params);
    }

    void resizeWaterMarkFill(int videoHeight, int videoWidth, int measuredHeight, int measuredWidth) {
        // Same guard as the fit path: needs the bitmap and a non-zero video size.
        if (ivWaterMark == null || waterMark == null || videoHeight == 0 || videoWidth == 0) return;
        this.videoHeight = videoHeight;
        this.videoWidth = videoWidth;
        int waterMarkHeight = measuredHeight / 9;
        int waterMarkWidth = measuredWidth / 9;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivWaterMark.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(waterMarkWidth, waterMarkHeight);
        } else {
            params.width = waterMarkWidth;
            params.height = waterMarkHeight;
        }

        // Fill has no bars, so the margins are fixed fractions, e.g. a 640-wide view gives spaceX
        // 20.
        int spaceX = measuredWidth / 32;
        // Example: a 640x360 view gives spaceX 20 and spaceY 11, with a 71x40 watermark box.
        int spaceY = measuredHeight / 32;
        switch (waterMarkPosition) {
            case 1: // top left
                params.leftMargin = spaceX;
                params.topMargin = spaceY;
                params.rightMargin = 0;
                params.bottomMargin = 0;
                params.gravity = Gravity.START | Gravity.TOP;
                break;
            case 2: // top right
                params.leftMargin = 0;
                params.topMargin = spaceY;
                params.rightMargin = spaceX;
                params.bottomMargin = 0;
                params.gravity = Gravity.END | Gravity.TOP;
                break;
            case 3: // bottom right
                params.leftMargin = 0;
                params.topMargin = 0;
                params.rightMargin = spaceX;
                params.bottomMargin = spaceY;
                params.gravity = Gravity.END | Gravity.BOTTOM;
                break;
            case 4: // bottom left
                params.leftMargin = spaceX;
                params.topMargin = 0;
                params.rightMargin = 0;
                params.bottomMargin = spaceY;
                params.gravity = Gravity.START | Gravity.BOTTOM;
                break;
            default:
                break;
        }
        ivWaterMark.setLayoutParams(params);
    }

    /**
     * Holds the view weakly; if the view has been collected before Glide delivers, the bitmap is
     * dropped.
     */
    static class WaterMarkTarget extends SimpleTarget<Bitmap> {

        private WeakReference<LPVideoView> viewRef;

        WaterMarkTarget(LPVideoView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            LPVideoView view = viewRef.get();
            if (view == null) return;
            // Storing the bitmap here is what lets resizeWaterMarkFit and resizeWaterMarkFill pass
            // their guard.
            view.waterMark = resource;
            // Only size and gravity are set here, from the current measured size; margins come
            // from a later resizeWaterMark call.
            int heightSize = view.getMeasuredHeight() / 9;
            int widthSize = view.getMeasuredWidth() / 9;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthSize, heightSize);
            switch (view.waterMarkPosition) {
                case 1: // top left
                    params.gravity = Gravity.START | Gravity.TOP;
                    break;
                case 2: // top right
                    params.gravity = Gravity.END | Gravity.TOP;
                    break;
                case 3: // bottom right
                    params.gravity = Gravity.END | Gravity.BOTTOM;
                    break;
                case 4: // bottom left
                    params.gravity = Gravity.START | Gravity.BOTTOM;
                    break;
                default:
                    break;
            }
            view.ivWaterMark.setImageBitmap(view.waterMark);
            view.ivWaterMark.setScaleType(ImageView.ScaleType.FIT_START);
            // addView fails for a child that already has a parent, so any earlier attachment is
            // undone first.
            if (view.ivWaterMark.getParent() != null && view.ivWaterMark.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.ivWaterMark.getParent()).removeView(view.ivWaterMark);
            }
            // Appended after the holder view at index 0, so the watermark is drawn above the
            // video.
            view.addView(view.ivWaterMark, params);
        }
    }

    /**
     * holderView must be non-null; getParent is called on it directly.
     */
    void setHolderView(View holderView) {
        if (holderView.getParent() != null && holderView.getParent() instanceof ViewGroup) {
            ((ViewGroup) holderView.getParent()).removeView(holderView);
        }
        // The previous holder is detached from wherever it is, so only one renderer stays in this
        // layout.
        if (this.holderView != null
                && this.holderView.getParent() != null
                && this.holderView.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.holderView.getParent()).removeView(this.holderView);
        }
        this.holderView = holderView;
        // Applies the flag stored by setZOrderMediaOverlay before the surface is attached, for
        // holders set after that call.
        if(SurfaceViewUtils.isSurfaceView(this.holderView)){
            SurfaceViewUtils.getSurfaceView(this.holderView).setZOrderMediaOverlay(zOrderMediaOverlay);
        }
        // Index 0 keeps the renderer beneath the watermark and any other children.
        addView(holderView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getHolderView() {
        return holderView;
    }

    /**
     * Once a holder exists the answer reflects its real kind; before that it is the preferred
     * type.
     */
    public LPVideoViewType getViewType() {
        if(holderView==null) return viewType;
        return SurfaceViewUtils.isSurfaceView(holderView)? LPVideoViewType.SURFACE_VIEW: LPVideoViewType.TEXTURE_VIEW;
    }

    private LPVideoViewType viewType = LPVideoViewType.TEXTURE_VIEW;

    public void setViewType(LPVideoViewType viewType) {
        this.viewType = viewType;
    }

    /**
     * Returns the stored preference even after a holder of another kind has been attached.
     */
    LPVideoViewType getPreferredViewType(){
        return viewType;
    }

    private boolean zOrderMediaOverlay = false;
    /**
     * SurfaceView 专用 仅当底层视图为surfaceView时才能工作 等同 SurfaceView方法
     * {@link SurfaceView#setZOrderMediaOverlay(boolean)}
     *
     * @param isMediaOverlay 默认false
     */
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        // Stored first so a holder set later still gets the flag; with no holder among the
        // children, indexOfChild returns -1 and nothing else happens.
        zOrderMediaOverlay = isMediaOverlay;
        int currentIndex = indexOfChild(holderView);
        if(currentIndex==-1) return;
        if(isMediaOverlay){
            // The holder is detached, reconfigured and re-added at the same index, so its stacking
            // order among the children is unchanged.
            removeView(holderView);
            SurfaceView surfaceView = SurfaceViewUtils.getSurfaceView(holderView);
            if(surfaceView !=null) surfaceView.setZOrderMediaOverlay(true);
            if(holderView!=null && ViewCompat.isAttachedToWindow(holderView))
                holderView.invalidate();
            addView(holderView, currentIndex, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }else{
            removeView(holderView);
            SurfaceView surfaceView = SurfaceViewUtils.getSurfaceView(holderView);
            if(surfaceView !=null) surfaceView.setZOrderMediaOverlay(false);
            if(holderView!=null && ViewCompat.isAttachedToWindow(holderView))
                holderView.invalidate();
            addView(holderView, currentIndex, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * SurfaceView 专用 仅当底层视图为surfaceView时才能工作 等同 SurfaceView方法
     * {@link SurfaceView#setZOrderOnTop(boolean)}
     *
     * @param onTop 默认false
     */
    public void setZOrderOnTop(boolean onTop) {
        // Applied directly with no detach or re-add and not stored, so a holder set afterwards
        // does not inherit it; a non-SurfaceView holder makes this a no-op.
        SurfaceView surfaceView = SurfaceViewUtils.getSurfaceView(holderView);
        if(surfaceView !=null) surfaceView.setZOrderOnTop(onTop);
        if(holderView!=null && ViewCompat.isAttachedToWindow(holderView))
            holderView.invalidate();
    }

    /**
     * Does not re-layout the watermark; the new mode is used at the next resize.
     */
    public void setAspectRatio(LPAspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public LPAspectRatio getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Fill by default, so margins use the fixed 1/32 spacing until another ratio is set.
     */
    private LPAspectRatio aspectRatio = LPAspectRatio.Fill;

}
