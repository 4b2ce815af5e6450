/*
 * Shows one document page as a zoomable bitmap and draws whiteboard shapes over it. attachPBRoom
 * hands this view to a PPTVM as its LPPPTFragmentInterface, whose updatePage and initDocList load
 * pages. It also hands a ShapeReceiver to a ShapeVM, which feeds shape events back into the
 * Whiteboard methods here. Loading a page sets docId and page and fetches the image with Glide. On
 * success it records the bitmap size, requests all shapes of that page and converts any cached
 * models before showing the image. Failed loads can retry on backup image hosts, and neighbouring
 * pages are preloaded.
 */
package com.baijiayun.playback.ppt;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.engine.DiskCacheStrategy;
import com.baijiayun.glide.request.RequestOptions;
import com.baijiayun.glide.request.target.SimpleTarget;
import com.baijiayun.glide.request.target.Target;
import com.baijiayun.glide.request.transition.Transition;
import com.baijiayun.playback.PBRoom;
import com.baijiayun.playback.bean.models.LPShapeModel;
import com.baijiayun.playback.context.PBConstants;
import com.baijiayun.playback.ppt.photoview.OnScaleChangedListener;
import com.baijiayun.playback.ppt.photoview.PhotoView;
import com.baijiayun.playback.ppt.shape.ShapeItem;
import com.baijiayun.playback.ppt.util.AliCloudImageUtil;
import com.baijiayun.playback.ppt.util.LPShapeConverter;
import com.baijiayun.playback.util.LPBJUrl;
import com.baijiayun.playback.util.PBUtils;
import com.baijiayun.playback.viewmodel.DocListVM;
import com.baijiayun.playback.viewmodel.PPTVM;
import com.baijiayun.playback.viewmodel.ShapeVM;
import com.baijiayun.playback.viewmodel.model.DocListState;
import com.baijiayun.videoplayer.core.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class WhiteboardView extends PhotoView implements Whiteboard, PPTVM.LPPPTFragmentInterface {

    private static final int DEFAULT_PPT_RECT_SIDE_LENGTH = PBConstants.STATIC_PPT_SIZE;
    // 默认边长的1.5倍，最大4096
    private static final int LARGE_PPT_RECT_SIDE_LENGTH = PBConstants.STATIC_PPT_SIZE * 1.5 < 4096 ? (int) (PBConstants.STATIC_PPT_SIZE * 1.5) : 4096;

    private static final String TAG = WhiteboardView.class.getCanonicalName();

    private String docId;

    private int page;

    /**
     * Drawn in insertion order, so later entries paint over earlier ones.
     */
    private ConcurrentLinkedQueue<ShapeItem> shapeList = new ConcurrentLinkedQueue<>();

    /**
     * Raw models held while the image size is 0; resetDisplayRec converts and then empties them.
     */
    private ConcurrentLinkedQueue<LPShapeModel> shapeModelList = new ConcurrentLinkedQueue<>();

    private Target<Bitmap> target;

    /**
     * Width and height of the loaded page bitmap; width stays 0 until onResourceReady sets it,
     * which makes ShapeReceiver cache models instead of converting them.
     */
    private int currentWidth;

    private int currentHeight;

    private Bitmap loadingImage;

    private DocListVM docListVM;

    private ShapeReceiver shapeDispatcher;

    private ShapeVM shapeVM;

    private PPTVM pptvm;

    private List<String> backupPicHost;

    private String defaultPicHost;

    /**
     * -1 means the original image host is used; otherwise this is an index into backupPicHost,
     * picked after a failed load.
     */
    public int backupPicHostIndex = -1;

    private PBConstants.LPPPTShowWay pptShowWay;

    /**
     * -1 until a page is loaded, so an initDocList that arrives earlier loads nothing.
     */
    private int mPageIndex = -1;

    /**
     * True from construction, so the placeholder shows until onShapeClear or drawLoading(false).
     */
    private boolean isLoading = true;

    private List<DocListState.DocItem> mDocList = new ArrayList<>();

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WhiteboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParameters();
    }

    public WhiteboardView(Context context) {
        this(context, null);
    }

    public WhiteboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void attachPBRoom(PBRoom room) {
        if (room == null) {
            return;
        }
        // Backup hosts are read first because page loads use them in generateCDNUrl.
        this.backupPicHost = room.getBackupPicHosts();
        this.defaultPicHost = room.getDefaultPicHost();

        pptvm = room.newPPTVM(this);
        pptvm.start();

        docListVM = room.getDocListVM();
        mDocList = docListVM.getDocList();

        // The ShapeReceiver filters and converts shape events before they reach the Whiteboard
        // methods of this view.
        shapeDispatcher = new ShapeReceiver(this);
        shapeVM = room.newShapeVM(shapeDispatcher);
        shapeVM.start();
    }

    /**
     * Asks shapeVM for every shape on the doc page at that list index; out-of-range indexes, null
     * entries and a missing shapeVM do nothing.
     */
    void requestPageAllShapes(int index) {
        if (index >= mDocList.size() || index < 0) {
            return;
        }
        if (mDocList.get(index) == null) {
            return;
        }
        if (shapeVM != null) {
            shapeVM.requestPageAllShape(mDocList.get(index).docId, mDocList.get(index).index);
        }
    }

    public void drawLoading(boolean draw) {
        if (draw) {
            isLoading = true;
        } else {
            isLoading = false;
        }
        invalidate();
    }

    private void initParameters() {
        loadingImage = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.live_bg_ppt_place_holder);
    }

    public void setOnScaleChangedListener(OnScaleChangedListener onScaleChangedListener) {
        super.setOnScaleChangeListener(onScaleChangedListener);
    }

    @Override
    public void resetDisplayRec(int width, int height) {
        if (shapeModelList == null || shapeModelList.isEmpty()) {
            return;
        }
        List<ShapeItem> tempShapeList = new ArrayList<>();
        // Converts each cached model at the given size, skipping nulls and items already present
        // by equals, then empties the cache so each model is converted once.
        for (LPShapeModel shapeModel : shapeModelList) {
            ShapeItem shape = LPShapeConverter.getShapeFromModel(shapeModel, width, height, 0, 0);
            if (shape != null && !shapeList.contains(shape)) {
                tempShapeList.add(shape);
            }
        }
        shapeList.addAll(tempShapeList);
        shapeModelList.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAllShapes(canvas);
        if (isLoading) {
            // The placeholder is drawn after the shapes and centred; for a 1000 by 600 canvas and
            // a 200 by 100 bitmap it lands at 400, 250.
            canvas.drawBitmap(loadingImage, (canvas.getWidth() - loadingImage.getWidth()) / 2, (canvas.getHeight() - loadingImage.getHeight()) / 2, null);
        }
    }

    private void drawAllShapes(Canvas canvas) {
        if (shapeList == null) {
            return;
        }

        for (ShapeItem item : shapeList) {
            if (item.isValid()) {
                // The image matrix carries the current zoom and pan, so shapes move with the page
                // bitmap.
                item.draw(canvas, getImageMatrix());
            }
        }
    }

    @Override
    public void setShapeModels(List<LPShapeModel> models) {
        if (shapeModelList != null) {
            // Appends rather than replaces, so several add or update events received before the
            // image loads are all kept.
            shapeModelList.addAll(models);
        }
    }

    @Override
    public void onShapeClear() {
        shapeList.clear();
        // Clearing also hides the loading placeholder; onResourceReady calls this before showing a
        // new page.
        isLoading = false;
        invalidate();
    }

    @Override
    public String getDocId() {
        return docId;
    }

    @Override
    public int getPage() {
        return page;
    }

    public void setCurrentHeight(int currentHeight) {
        this.currentHeight = currentHeight;
    }

    public void setCurrentWidth(int currentWidth) {
        this.currentWidth = currentWidth;
    }

    @Override
    public int getCurrentWidth() {
        return currentWidth;
    }

    @Override
    public int getCurrentHeight() {
        return currentHeight;
    }

    @Override
    public void initDocList(List<DocListState.DocItem> docList) {
        mDocList = docList;
        // Reloads the current page from the new list; while mPageIndex is still -1 the bounds
        // check makes this do nothing.
        loadCurrentPage(mPageIndex);
    }

    @Override
    public void setPPTShowWay(PBConstants.LPPPTShowWay showWay) {
        if (showWay == null || pptShowWay == showWay) {
            return;
        }
        pptShowWay = showWay;
        // SHOW_COVERED stretches the page to fill the view with FIT_XY, and SHOW_FULL_SCREEN keeps
        // the aspect ratio with FIT_CENTER; any other value only updates the field.
        if (pptShowWay == PBConstants.LPPPTShowWay.SHOW_COVERED) {
            getAttacher().setScaleType(ImageView.ScaleType.FIT_XY);
        } else if (pptShowWay == PBConstants.LPPPTShowWay.SHOW_FULL_SCREEN) {
            getAttacher().setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    @Override
    public void onShapeAdd(List<ShapeItem> shapeToItemList) {
        for (ShapeItem item : shapeToItemList) {
            // Duplicates are judged by ShapeItem.equals, not by id.
            if (!shapeList.contains(item)) {
                shapeList.add(item);
            }
        }
        invalidate();
    }

    @Override
    public void onShapeUpdate(List<ShapeItem> shapeToItemList) {
        ShapeItem findItem;
        // Matches by id; the old item is removed and the new one appended, so an updated shape
        // moves to the end and draws on top, while an unknown id is simply appended.
        for (ShapeItem item : shapeToItemList) {
            findItem = null;
            for (ShapeItem it : shapeList) {
                if (item.id.equals(it.id)) {
                    findItem = it;
                    break;
                }
            }
            if (findItem == null) {
                shapeList.add(item);
            } else {
                shapeList.remove(findItem);
                shapeList.add(item);
            }
        }
        invalidate();
    }

    @Override
    public void onShapeDelete(List<String> shapeIdList) {
        for (String shapeId : shapeIdList) {
            if (TextUtils.isEmpty(shapeId)) {
                continue;
            }
            // Removes every item with that id, not just the first.
            for (ShapeItem item : shapeList) {
                if (shapeId.equals(item.id)) {
                    shapeList.remove(item);
                }
            }
        }
        invalidate();
    }

    @Override
    public void setMaxPage(int count) {
    }

    @Override
    public void updatePage(int page, boolean isSmooth) {
        if (mPageIndex == page) {
            return;
        }
        if (mPageIndex == 0) {
            mPageIndex = page;
        }
        // Pages beyond the list leave the current image and shapes in place.
        if (page >= mDocList.size()) {
            return;
        }
        // Shapes of the old page are dropped before the new image starts loading.
        shapeList.clear();
        loadCurrentPage(page);
        mPageIndex = page;
    }

    private void loadCurrentPage(int index) {
        if (index >= mDocList.size() || index < 0) {
            return;
        }

        // docId and page change here, so ShapeReceiver starts accepting events for the new page
        // from this point.
        docId = mDocList.get(index).docId;
        page = mDocList.get(index).index;

        String url = mDocList.get(index).url;

        // The URL is rewritten with the default side length as both bounds; originUrl keeps this
        // form, so backup retries swap the host on it rather than on an already swapped host.
        url = AliCloudImageUtil.getScaledUrl(url, "m_lfit", DEFAULT_PPT_RECT_SIDE_LENGTH, DEFAULT_PPT_RECT_SIDE_LENGTH);
        final String originUrl = url;
        target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Order matters: shapes are cleared, the bitmap size is recorded so later events
                // are converted instead of cached, all shapes of the page are requested, cached
                // models are converted at that size, and only then is the bitmap shown.
                onShapeClear();
                setCurrentWidth(resource.getWidth());
                setCurrentHeight(resource.getHeight());
                requestPageAllShapes(index);
                resetDisplayRec(resource.getWidth(), resource.getHeight());
                setImageBitmap(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // The retry is posted to run on the UI thread through the view's handler.
                WhiteboardView.this.post(() -> {
                    loadBackupUrl(originUrl);
                });
            }

            private void loadBackupUrl(String url) {
                if (PBUtils.assertNotDestroyed((Activity) getContext())) {
                    return;
                }
                if (backupPicHost != null && backupPicHost.size() != 0) {
                    // Pre-increment then wrap: with three hosts the index goes -1, 0, 1, 2, 0. The
                    // retry loads into the same target, so another failure moves on to the next
                    // host.
                    backupPicHostIndex = ++backupPicHostIndex % backupPicHost.size();
                }
                String backUpUrl = generateCDNUrl(url, backupPicHostIndex);
                Glide.with(WhiteboardView.this.getContext())
                        .asBitmap()
                        .load(backUpUrl)
                        .into(target);
            }
        };
        // The first attempt uses the original host while backupPicHostIndex is -1, or else the
        // last backup host that was chosen.
        Glide.with(getContext())
                .asBitmap()
                .load(generateCDNUrl(url, backupPicHostIndex))
                .into(target);
        preload(index);
    }

    private void preload(int index) {
        final RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        int nextIndex = index + 1;
        // getBackgroundUrl returns an empty string outside the list, so index 0 skips the previous
        // page and the last index skips the next one.
        if (!TextUtils.isEmpty(getBackgroundUrl(nextIndex))) {
            String url = AliCloudImageUtil.getScaledUrl(getBackgroundUrl(nextIndex), "m_lfit", DEFAULT_PPT_RECT_SIDE_LENGTH, DEFAULT_PPT_RECT_SIDE_LENGTH);
            Glide.with(getContext())
                    .asBitmap()
                    .load(url)
                    .apply(requestOptions)
                    .preload();
        }

        int previousIndex = index - 1;
        if (!TextUtils.isEmpty(getBackgroundUrl(previousIndex))) {
            String url = AliCloudImageUtil.getScaledUrl(getBackgroundUrl(previousIndex), "m_lfit", DEFAULT_PPT_RECT_SIDE_LENGTH, DEFAULT_PPT_RECT_SIDE_LENGTH);
            Glide.with(getContext())
                    .asBitmap()
                    .load(url)
                    .apply(requestOptions)
                    .preload();
        }
    }

    private String getBackgroundUrl(int index) {
        if (index >= mDocList.size() || index < 0) {
            return "";
        }
        return mDocList.get(index).url;
    }

    @Override
    public void destroy() {
        setImageResource(android.R.color.transparent);

        if (pptvm != null) {
            pptvm.stop();
            pptvm = null;
        }
        if (docListVM != null) {
            docListVM.destroy();
            docListVM = null;
        }
        if (shapeVM != null) {
            shapeVM.destroy();
            shapeVM = null;
        }

        shapeList.clear();
        shapeModelList.clear();
        // Resetting to -1 makes the next load start from the original host.
        backupPicHostIndex = -1;
    }

    /**
     * Swaps the host for backupPicHost[index] only when the index is within the list and the URL's
     * host equals defaultPicHost; otherwise the URL comes back unchanged.
     */
    private String generateCDNUrl(String url, int index) {
        if (index == -1) {
            return url;
        }
        if (backupPicHost == null || backupPicHost.size() == 0) {
            return url;
        }
        if (index >= backupPicHost.size()) {
            return url;
        }
        final LPBJUrl lpbjUrl = LPBJUrl.parse(url);
        if (TextUtils.isEmpty(defaultPicHost) || !defaultPicHost.equals(lpbjUrl.getHost())) {
            return url;
        } else {
            url = url.replaceFirst(lpbjUrl.getHost(), backupPicHost.get(index));
        }

        return url;
    }
}
