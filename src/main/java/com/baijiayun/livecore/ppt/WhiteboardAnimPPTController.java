/*
 * Stacks an animated-slide web view and a transparent drawing board inside the PPT view, wires
 * them to each other and to the PPT view's listeners, and maps the current page to the keys the
 * shape view model expects. attachRoom must run first: it builds the views, loads the slide page
 * URL, makes the board the dispatcher's only board, adds two side arrows and applies the edit
 * mode. Page position is held as currentPageIndex, an absolute index into a private copy of the
 * doc list, together with the last page-change model, and the erase and shape-request methods read
 * both. Swipes on the board fade the arrows in, and the end of a touch hides them.
 */
package com.baijiayun.livecore.ppt;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baijiayun.livecore.R;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.context.LiveRoomImpl;
import com.baijiayun.livecore.models.animppt.LPAnimPPTPageChangeEndModel;
import com.baijiayun.livecore.ppt.photoview.OnDoubleTapListener;
import com.baijiayun.livecore.ppt.photoview.OnViewTapListener;
import com.baijiayun.livecore.ppt.whiteboard.LaserShapeLayer;
import com.baijiayun.livecore.ppt.whiteboard.ShapeDispatcher;
import com.baijiayun.livecore.ppt.whiteboard.WhiteboardView;
import com.baijiayun.livecore.ppt.whiteboard.animppt.LPAnimPPTReceivePresenter;
import com.baijiayun.livecore.ppt.whiteboard.animppt.LPAnimPPTView;
import com.baijiayun.livecore.utils.DisplayUtils;
import com.baijiayun.livecore.viewmodels.impl.LPDocListViewModel;
import com.baijiayun.livecore.viewmodels.impl.ShapeVM;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态ppt和白板都用这个
 */
class WhiteboardAnimPPTController implements WhiteboardView.OnBoardTouchListener {
    private PPTView pptView;

    private LPAnimPPTView animPPTView;
    private WhiteboardView whiteboardView;

    private ImageView previousArrow;
    private ImageView nextArrow;

    private LiveRoom liveRoom;

    private LPAnimPPTReceivePresenter pptReceivePresenter;
    private ShapeDispatcher shapeDispatcher;
    private ShapeVM shapeVM;

    /**
     * Last value given to setMaxPage, which is also forwarded to the board.
     */
    private int maxPageIndex;

    private OnViewTapListener onViewTapListener;
    private OnDoubleTapListener onDoubleTapListener;

    /**
     * Absolute page list, replaced by a copy in setDocList and indexed by currentPageIndex or by a
     * page-change model's page number.
     */
    private List<LPDocListViewModel.DocModel> docList = new ArrayList<>();

    /**
     * These flags are stored so values set before attachRoom are applied when the board is
     * created.
     */
    private boolean flipEnabled = true;

    private boolean touchAble = true;
    private int currentPageIndex = 0;

    WhiteboardAnimPPTController(PPTView pptView) {
        this.pptView = pptView;
    }

    void attachRoom(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
        // The views must exist before reattachViews, which does nothing while either is null. The
        // dispatcher's list is then cleared so only this board receives shapes.
        createAnimPPTViews(liveRoom);
        shapeDispatcher = pptView.getShapeDispatcher();
        reattachViews();
        shapeDispatcher.clearWhiteboardList();
        shapeDispatcher.setAnimPPTEnabled(true);
        shapeDispatcher.addWhiteboard(whiteboardView);

        shapeVM = pptView.getShapeVM();

        // The arrows are added after the two full-size views, so they are drawn above them.
        addNavigationArrows();

        // Pushes the PPT view's current isEditable flag to the new board.
        refreshEditMode();
    }

    private void addNavigationArrows() {
        previousArrow = new ImageView(pptView.getContext());
        previousArrow.setImageResource(R.drawable.lp_ic_previous_action);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.leftMargin = DisplayUtils.dip2px(pptView.getContext(), 10);
        // Alpha 0 keeps the arrow laid out but invisible until onBoardTouch raises it.
        previousArrow.setAlpha(0);
        previousArrow.setLayoutParams(layoutParams);

        nextArrow = new ImageView(pptView.getContext());
        nextArrow.setImageResource(R.drawable.lp_ic_next_action);
        RelativeLayout.LayoutParams nextArrowLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nextArrowLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        nextArrowLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        nextArrowLayoutParams.rightMargin = DisplayUtils.dip2px(pptView.getContext(), 10);
        nextArrow.setAlpha(0);
        nextArrow.setLayoutParams(nextArrowLayoutParams);

        pptView.addView(previousArrow);
        pptView.addView(nextArrow);
    }

    private void createAnimPPTViews(LiveRoom liveRoom) {
        // The views are built only when both are absent, so repeated attachRoom calls reuse them.
        // destroy nulls them, so a later attach builds new ones.
        if (animPPTView == null && whiteboardView == null) {
            animPPTView = new LPAnimPPTView(pptView.getContext(), liveRoom);
            whiteboardView = new WhiteboardView(pptView.getContext());

            whiteboardView.setShouldUserH5TouchEvent(false);

            // Each view is registered as the other's router listener.
            animPPTView.setRouterListener(whiteboardView);

            whiteboardView.setAnimPPT(true);
            whiteboardView.setLPAnimRouterListener(animPPTView);

            try {
                String avatar = liveRoom.getCurrentUser().getAvatar();
                // A null or empty avatar becomes an empty parameter, so the encoder always gets a
                // string.
                if (TextUtils.isEmpty(avatar)) {
                    avatar = "";
                }
                // The name and avatar are URL-encoded as UTF-8, and the other values are appended
                // as they are. A failure anywhere, including the cast to LiveRoomImpl, lands in
                // the catch and leaves the page unloaded, while the listener wiring below still
                // runs.
                String url = LPConstants.BASE_ANIM_PPT_URL
                        .concat("?class_id=").concat(String.valueOf(liveRoom.getRoomId()))
                        .concat("&token=").concat(((LiveRoomImpl) liveRoom).getToken())
                        .concat("&user_avatar=").concat(URLEncoder.encode(avatar, "UTF-8"))
                        .concat("&user_name=").concat(URLEncoder.encode(liveRoom.getCurrentUser().getName(), "UTF-8"))
                        .concat("&user_number=").concat(liveRoom.getCurrentUser().getNumber())
                        .concat("&user_type=").concat(String.valueOf(liveRoom.getCurrentUser().getType().getType()))
                        .concat("&user_group=").concat(String.valueOf(liveRoom.getGroupId()));
                // When a PC doc id is set, the page is given has_whiteboard=0 and can_page=1.
                if (!TextUtils.isEmpty(pptView.getPCDocId())) {
                    url += "&has_whiteboard=" + 0;
                    url += "&can_page=" + 1;
                }
                animPPTView.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The presenter only reaches the view here if setPPTReceivePresenter ran before
            // attachRoom; otherwise the view is given null.
            if (pptReceivePresenter != null) {
                pptReceivePresenter.setView(animPPTView);
            }
            animPPTView.setPPTPresenter(pptReceivePresenter);

            whiteboardView.setTouchAble(touchAble);
            whiteboardView.setLpAnimPPTRequestListener(pptView);
            whiteboardView.setOnBoardTouchListener(this);
            whiteboardView.setShapeSendListener(pptView);
            whiteboardView.setOnPageSelectedListener(pptView);
            whiteboardView.setFlipEnable(flipEnabled);
            whiteboardView.setOnWindowSizeListener(pptView);
            whiteboardView.setBackgroundColor(ContextCompat.getColor(pptView.getContext(), R.color.lp_ppt_transparent));
        }
    }

    void setPPTReceivePresenter(LPAnimPPTReceivePresenter pptReceivePresenter) {
        this.pptReceivePresenter = pptReceivePresenter;
    }

    private void reattachViews() {
        if (pptView == null || whiteboardView == null || animPPTView == null) {
            return;
        }
        // Removing first avoids adding a view that already has a parent, which Android rejects
        // with an exception.
        if (whiteboardView.getParent() != null) {
            pptView.removeView(whiteboardView);
        }
        if (animPPTView.getParent() != null) {
            pptView.removeView(animPPTView);
        }
        pptView.setBackgroundColor(pptView.getPPTBgColor());
        // The slide view is added first and the board second, so the board lies on top and
        // receives touches first.
        pptView.addView(animPPTView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pptView.addView(whiteboardView, layoutParams);
        animPPTView.sizeChange();
    }

    void setArrowsVisible(boolean visible) {
        if (visible) {
            // Before attachRoom the arrows do not exist, so either branch does nothing.
            if (previousArrow != null && nextArrow != null) {
                previousArrow.setVisibility(View.VISIBLE);
                nextArrow.setVisibility(View.VISIBLE);
            }
        } else {
            if (previousArrow != null && nextArrow != null) {
                previousArrow.setVisibility(View.GONE);
                nextArrow.setVisibility(View.GONE);
            }
        }
    }

    void eraseShapes() {
        // Nothing is erased before the first onPageChangeFinish, because the stored model decides
        // how the page is keyed.
        if (whiteboardView == null || pageChangeEndModel == null) {
            return;
        }

        // Relative pages are keyed by the model's doc id and page number. Absolute pages are keyed
        // by the doc list entry at currentPageIndex.
        if (pageChangeEndModel.useRelativePage) {
            // The board erases its selected shapes and returns their id, and an empty id means no
            // request is sent.
            String shapeId = whiteboardView.eraseShapes();
            if (TextUtils.isEmpty(shapeId)) {
                return;
            }
            shapeVM.eraseShapes(pageChangeEndModel.docId, pageChangeEndModel.page, shapeId);
        } else {
            if (currentPageIndex >= docList.size() || docList.get(currentPageIndex) == null) {
                return;
            }
            String shapeId = whiteboardView.eraseShapes();
            if (TextUtils.isEmpty(shapeId)) {
                return;
            }
            // Entries whose doc id is "0" are keyed by pageId and all others by index. For
            // example, docId "0", pageId 7, index 3 sends 7.
            if ("0".equals(docList.get(currentPageIndex).docId)) {
                shapeVM.eraseShapes(docList.get(currentPageIndex).docId, docList.get(currentPageIndex).pageId, shapeId);
            } else {
                shapeVM.eraseShapes(docList.get(currentPageIndex).docId, docList.get(currentPageIndex).index, shapeId);
            }
        }
    }

    /**
     * Releases both views and the dispatcher and detaches the presenter from the view. After this,
     * every method that null-checks the board does nothing.
     */
    public void destroy() {
        if (animPPTView != null) {
            animPPTView.destroy();
        }
        animPPTView = null;
        if (whiteboardView != null) {
            whiteboardView.destroy();
        }
        whiteboardView = null;
        nextArrow = null;
        previousArrow = null;
        if (shapeDispatcher != null) {
            shapeDispatcher.onDestroy();
        }
        shapeDispatcher = null;
        shapeVM = null;

        if (pptReceivePresenter != null) {
            pptReceivePresenter.setView(null);
        }
    }

    void onPause() {
        if (animPPTView != null) {
            animPPTView.onPause();
        }
    }

    void changePPTCanvasMode() {
        // Toggles the flag shared with the PPT view, then pushes the new mode to the board.
        pptView.isEditable = !pptView.isEditable;
        refreshEditMode();
    }

    void refreshEditMode() {
        if (pptView.isEditable) {
            if (whiteboardView != null) {
                // Entering edit mode always resets the tool to doodle, while leaving it only
                // switches the mode.
                whiteboardView.setPPTEditMode(LPConstants.PPTEditMode.ShapeMode);
                whiteboardView.setCustomShapeType(LPConstants.ShapeType.Doodle);
            }
        } else {
            if (whiteboardView != null) {
                whiteboardView.setPPTEditMode(LPConstants.PPTEditMode.Normal);
            }
        }
    }

    void setPPTAuth(boolean canDraw) {
        if (whiteboardView != null) {
            whiteboardView.setPPTAuth(canDraw);
        }
    }

    void setPPTEditMode(LPConstants.PPTEditMode mode) {
        if (whiteboardView != null) {
            whiteboardView.setPPTEditMode(mode);
        }
    }

    void sendDrawTextConfirmed(String shapeId, String text) {
        if (whiteboardView != null) {
            whiteboardView.sendDrawTextConfirmed(shapeId, text);
        }
    }

    void setPaintTextSize(int textSize) {
        if (whiteboardView != null) {
            whiteboardView.setPaintTextSize(textSize);
        }
    }

    void setDocList(List<LPDocListViewModel.DocModel> docList) {
        // Copies the list so later changes to the caller's list do not shift page lookups.
        this.docList = new ArrayList<>(docList);
    }

    int getCurrentPageIndex() {
        return currentPageIndex;
    }

    int getDocCount() {
        return docList == null ? 0 : docList.size();
    }

    void onSizeChange() {
        if (animPPTView != null) {
            animPPTView.sizeChange();
        }
    }

    void setCurrentPageIndex(int currentPageIndex) {
        // Only stores the index. Neither the board nor the slide view is moved, unlike in
        // gotoDocPage.
        this.currentPageIndex = currentPageIndex;
    }

    void setShapeStrokeWidth(float strokeWidth) {
        if (whiteboardView != null) {
            whiteboardView.setShapeStrokeWidth(strokeWidth);
        }
    }

    void setCustomShapeStrokeWidth(float w) {
        if (whiteboardView != null) {
            whiteboardView.setCustomShapeStrokeWidth(w);
        }
    }

    void setFlipEnable(boolean enable) {
        // The flag is kept even without a board, so createAnimPPTViews can apply it later.
        this.flipEnabled = enable;
        if (whiteboardView != null) {
            whiteboardView.setFlipEnable(enable);
        }
    }

    void setCustomShapeType(LPConstants.ShapeType shapeType) {
        if (whiteboardView != null) {
            whiteboardView.setCustomShapeType(shapeType);
        }
    }

    void setPaintColor(int color) {
        if (whiteboardView != null) {
            whiteboardView.setShapeColor(color);
        }
    }

    boolean isFlipEnabled() {
        return flipEnabled;
    }

    /**
     * An out-of-range index, a null entry or no board is ignored even when forced. Without force the
     * call is also skipped for the same page. Only a forced call also moves the anim view; otherwise
     * only the board's identity changes.
     */
    void gotoDocPage(boolean force, int docIndex) {
        if (docIndex >= docList.size() || docIndex < 0) {
            return;
        }
        if (whiteboardView == null || docList.get(docIndex) == null || (!force && docIndex == currentPageIndex)) {
            return;
        }

        LPDocListViewModel.DocModel docModel = docList.get(docIndex);
        whiteboardView.setIdentity(docModel.docId, docModel.index, docModel.pageId);
        currentPageIndex = docIndex;
        if (force) {
            // The slide view is moved by doc id and index only, while the board above also
            // received the page id.
            animPPTView.gotoPage(docModel.docId, docModel.index);
        }
    }

    void gotoNextPage() {
        // The board is used without a null check, so these calls need a prior attachRoom and no
        // destroy in between.
        whiteboardView.gotoNextPage();
    }

    void gotoPrevPage() {
        whiteboardView.gotoPrevPage();
    }

    void setMaxPage(int maxPage) {
        maxPageIndex = maxPage;
        if (whiteboardView != null) {
            whiteboardView.setMaxPage(maxPage);
        }
    }

    int getMaxPageIndex() {
        return maxPageIndex;
    }

    void requestPageAllShapes(com.baijiayun.livecore.models.animppt.LPAnimPPTPageChangeEndModel model) {
        // For absolute pages, model.page is an index into the doc list, so a page past its end is
        // ignored.
        if (!model.useRelativePage) {
            if (model.page >= docList.size()) {
                return;
            }
            if (shapeVM != null && docList.get(model.page) != null) {
                // Same key rule as erasing: doc id "0" uses pageId, and any other doc id uses
                // index.
                if ("0".equals(docList.get(model.page).docId)) {
                    shapeVM.requestPageAllShape(docList.get(model.page).docId, docList.get(model.page).pageId);
                } else {
                    shapeVM.requestPageAllShape(docList.get(model.page).docId, docList.get(model.page).index);
                }
            }
        } else {
            // Relative pages pass the model's doc id and page straight through.
            shapeVM.requestPageAllShape(model.docId, model.page);
        }
    }

    void setCurrentWhiteboard(com.baijiayun.livecore.models.animppt.LPAnimPPTPageChangeEndModel model) {
        if (model.useRelativePage) {
            // Relative pages pass the page number as both the index and the page id.
            whiteboardView.setIdentity(model.docId, model.page, model.page);
        } else {
            if (model.page >= docList.size()) {
                return;
            }
            if (docList.get(model.page) != null) {
                whiteboardView.setIdentity(docList.get(model.page).docId, docList.get(model.page).index, docList.get(model.page).pageId);
            }
        }
    }

    void invalidateCurrentPage() {
        if (whiteboardView != null) {
            whiteboardView.invalidateTextBoundary();
        }
    }

    void eraseAllShapes() {
        // Works like eraseShapes but clears the whole page, so no selected shape id is involved.
        if (pageChangeEndModel == null) {
            return;
        }
        if (pageChangeEndModel.useRelativePage) {
            shapeVM.eraseAllShape(pageChangeEndModel.docId, pageChangeEndModel.page);
        } else {
            if (currentPageIndex >= docList.size() || docList.get(currentPageIndex) == null) {
                return;
            }
            if ("0".equals(docList.get(currentPageIndex).docId)) {
                shapeVM.eraseAllShape(docList.get(currentPageIndex).docId, docList.get(currentPageIndex).pageId);
            } else {
                shapeVM.eraseAllShape(docList.get(currentPageIndex).docId, docList.get(currentPageIndex).index);
            }
        }
    }

    void setTouchAble(boolean enable) {
        this.touchAble = enable;
        if (whiteboardView != null) {
            whiteboardView.setTouchAble(enable);
        }
    }

    @Override
    public void onBoardTouch(boolean isMoveRight, int progress, boolean hasBoundary) {
        // Moving right reveals the previous arrow unless on the first page. Moving left reveals
        // the next arrow only while the index is below the PPT view's max page. progress is
        // applied directly as the arrow's alpha.
        if (isMoveRight) {
            if (currentPageIndex > 0) {
                previousArrow.setAlpha(progress);
            }
        } else {
            if (currentPageIndex < pptView.getMaxPage()) {
                nextArrow.setAlpha(progress);
            }
        }
    }

    @Override
    public void onTouchEnd() {
        // Both arrows return to fully transparent when a touch ends.
        previousArrow.setAlpha(0);
        nextArrow.setAlpha(0);
    }

    void forceTouchEnd() {
        if (whiteboardView != null) {
            // Ends the board's touch handling without supplying an event.
            whiteboardView.touchEnd(null);
        }
    }

    private com.baijiayun.livecore.models.animppt.LPAnimPPTPageChangeEndModel pageChangeEndModel;

    void onPageChangeFinish(com.baijiayun.livecore.models.animppt.LPAnimPPTPageChangeEndModel page) {
        // Converts the model's doc id and relative page into an absolute index through the room's
        // doc list view model. The model is kept for the erase methods.
        currentPageIndex = liveRoom.getDocListVM().getAbsolutePageIndex(page.docId, page.page);
        pageChangeEndModel = page;
    }

    void setOnViewTapListener(final OnViewTapListener onViewTapListener) {
        // Stored for getOnViewTapListener and forwarded to the board when it exists.
        this.onViewTapListener = onViewTapListener;
        if (whiteboardView != null) {
            whiteboardView.setOnViewTapListener(onViewTapListener);
        }
    }

    OnViewTapListener getOnViewTapListener() {
        return onViewTapListener;
    }

    void setOnDoubleTapListener(OnDoubleTapListener onDoubleTapListener) {
        // Stored for getOnDoubleTapListener and forwarded to the board when it exists.
        this.onDoubleTapListener = onDoubleTapListener;
        if (whiteboardView != null) {
            whiteboardView.setOnDoubleTapListener(onDoubleTapListener);
        }
    }

    void setDoubleTapScaleEnable(boolean isDoubleTapScale) {
        if (whiteboardView != null) {
            whiteboardView.isDoubleTapScaleEnable(isDoubleTapScale);
        }
    }

    OnDoubleTapListener getOnDoubleTapListener() {
        return onDoubleTapListener;
    }


    public void setPPTCanState(boolean isCanState) {
        if (animPPTView != null) {
            animPPTView.setPPTCanState(isCanState);
        }
    }

    public void fillLaserPositionInfo(LaserShapeLayer.PositionInfo positionInfo) {
        if (whiteboardView != null && positionInfo != null) {
            // Copies the board's current size and offsets into the caller's object. If either the
            // board or the object is null, nothing is written.
            positionInfo.width = whiteboardView.getCurrentWidth();
            positionInfo.height = whiteboardView.getCurrentHeight();
            positionInfo.offsetWidth = whiteboardView.getOffsetWidth();
            positionInfo.offsetHeight = whiteboardView.getOffsetHeight();
        }
    }
}
