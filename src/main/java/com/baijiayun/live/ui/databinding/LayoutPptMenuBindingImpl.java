/*
 * Binds the ppt panel's menu layout to a PPTViewModel and keeps three views in step with it. The
 * hands-up image and counter follow the size of the view model's hands-up list and its hasRead
 * flag. The start-class button shows only before class starts, and only for a teacher or
 * assistant. Setters and change callbacks just set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes those bits, reads the view model, re-registers the observed holders
 * by local id and writes only the views whose inputs changed. A click on the start-class button
 * comes back through _internalCallbackOnClick, which calls startClass on the current view model.
 */
package com.baijiayun.live.ui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.baijiayun.live.ui.BR;
import com.baijiayun.live.ui.R;

public class LayoutPptMenuBindingImpl extends LayoutPptMenuBinding implements com.baijiayun.live.ui.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included sub-layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view ids of plain views to their slots 4 to 17 in the bindings array. Slots 0 to 3
     * (root, hands-up image, hands-up count, start-class button) are not listed: mapBindings finds
     * them by their tags, which the constructor then clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlSpeakWrapper, 4);
        sViewsWithIds.put(R.id.tvCountDown, 5);
        sViewsWithIds.put(R.id.tvSpeakApply, 6);
        sViewsWithIds.put(R.id.llAVideo, 7);
        sViewsWithIds.put(R.id.tvAudio, 8);
        sViewsWithIds.put(R.id.tvVideo, 9);
        sViewsWithIds.put(R.id.ivNotice, 10);
        sViewsWithIds.put(R.id.ivQa, 11);
        sViewsWithIds.put(R.id.tvQaTip, 12);
        sViewsWithIds.put(R.id.llPenMenu, 13);
        sViewsWithIds.put(R.id.tvPen, 14);
        sViewsWithIds.put(R.id.tvPenClear, 15);
        sViewsWithIds.put(R.id.tvPPTFiles, 16);
        sViewsWithIds.put(R.id.tvTimerEntrance, 17);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.Button btnStartClass;
    /**
     * Single listener built in the constructor with source id 1; executeBindings attaches it to
     * the button only on a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mStartClassCallback;

    public LayoutPptMenuBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the bindings array length, one slot for each index from 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutPptMenuBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields, matching local ids 0 to 2 in onFieldChange. Each
        // cast must match the view type found at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.CheckedTextView) bindings[8]
            , (com.baijiayun.live.ui.viewsupport.CountdownCircleView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.CheckedTextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.CheckedTextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.CheckedTextView) bindings[9]
            );
        // Once mapping is done the binding tags are cleared, leaving these views' tags free for
        // other use.
        this.ivHandsUpImg.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnStartClass = (android.widget.Button) bindings[3];
        this.btnStartClass.setTag(null);
        this.tvHandsUpCount.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // listeners
        mStartClassCallback = new com.baijiayun.live.ui.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind; mDirtyFlags becomes 0x10, which every mask in executeBindings
        // matches, so all views and the click listener get written.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x10 alone lies in every mask, so it forces a full
                // pass whatever bits were pending.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value that stands until
            // the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the pptviewmodel id is accepted; any other id returns false and changes nothing,
        // while an object of the wrong type throws ClassCastException at the cast.
        if (BR.pptviewmodel == variableId) {
            setPptviewmodel((com.baijiayun.live.ui.pptpanel.PPTViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPptviewmodel(@Nullable com.baijiayun.live.ui.pptpanel.PPTViewModel Pptviewmodel) {
        // The field is written before the bit is set, so the next executeBindings sees the new
        // model. Bit 0x8 lies in masks 0x1b, 0x1a and 0x1c, so a new model refreshes every view
        // except the listener.
        this.mPptviewmodel = Pptviewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.pptviewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateLiveDataRegistration calls in executeBindings: 0 is hasRead, 1
        // the hands-up list, 2 the class-started holder. An unknown id returns false, so no rebind
        // is asked for.
        switch (localFieldId) {
            case 0 :
                return onChangePptviewmodelHasRead((android.arch.lifecycle.k<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangePptviewmodelHandsupList((android.arch.lifecycle.k<java.util.List<com.baijiayun.livecore.models.imodels.IUserModel>>) object, fieldId);
            case 2 :
                return onChangePptviewmodelRouterViewModelIsClassStarted((android.arch.lifecycle.k<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePptviewmodelHasRead(android.arch.lifecycle.k<java.lang.Boolean> PptviewmodelHasRead, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1. That bit is only in mask 0x1b, so it
        // refreshes just the counter's visibility; returning true reports that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 lies in masks 0x1b and 0x1a, so a hands-up list change redoes the image, the counter
     * text and the counter visibility.
     */
    private boolean onChangePptviewmodelHandsupList(android.arch.lifecycle.k<java.util.List<com.baijiayun.livecore.models.imodels.IUserModel>> PptviewmodelHandsupList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 lies only in mask 0x1c, so class-start changes touch only the start-class button.
     */
    private boolean onChangePptviewmodelRouterViewModelIsClassStarted(android.arch.lifecycle.k<java.lang.Boolean> PptviewmodelRouterViewModelIsClassStarted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and zeroed under the lock, so a change arriving while views are being
        // written sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.baijiayun.live.ui.pptpanel.PPTViewModel pptviewmodel = mPptviewmodel;
        android.arch.lifecycle.k<java.util.List<com.baijiayun.livecore.models.imodels.IUserModel>> pptviewmodelHandsupList = null;
        java.util.List<com.baijiayun.livecore.models.imodels.IUserModel> pptviewmodelHandsupListGetValue = null;
        int handsupListSize = 0;
        boolean handsupListEmpty = false;
        boolean handsupListOver99 = false;
        int handsUpImgVisibility = 0;
        java.lang.String handsupListSizeText = null;
        java.lang.String handsUpCountText = null;
        com.baijiayun.live.ui.base.RouterViewModel pptviewmodelRouterViewModel = null;
        android.arch.lifecycle.k<java.lang.Boolean> pptviewmodelRouterViewModelIsClassStarted = null;
        boolean classStarted = false;
        boolean notTeacherOrAssistant = false;
        android.arch.lifecycle.k<java.lang.Boolean> pptviewmodelHasRead = null;
        boolean hasRead = false;
        boolean hideHandsUpCount = false;
        int handsUpCountVisibility = 0;
        boolean hideStartClass = false;
        int startClassVisibility = 0;

        // Mask 0x1f covers bits 0 to 4, that is, any pending input at all.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The list is read whenever hasRead, the list, the model or a full refresh is pending.
            // A null model, null holder or null value each leave the size at 0, so the list counts
            // as empty.
            if ((dirtyFlags & 0x1bL) != 0) {

                    if (pptviewmodel != null) {
                        // read pptviewmodel.handsupList
                        pptviewmodelHandsupList = pptviewmodel.getHandsupList();
                    }
                    // Registering even a null holder replaces whatever was held under id 1, so
                    // after a model swap the old list no longer triggers rebinds.
                    updateLiveDataRegistration(1, pptviewmodelHandsupList);


                    if (pptviewmodelHandsupList != null) {
                        // read pptviewmodel.handsupList.getValue()
                        pptviewmodelHandsupListGetValue = pptviewmodelHandsupList.getValue();
                    }


                    if (pptviewmodelHandsupListGetValue != null) {
                        // read pptviewmodel.handsupList.getValue().size()
                        handsupListSize = pptviewmodelHandsupListGetValue.size();
                    }
                    // read pptviewmodel.handsupList.getValue().size() == 0
                    handsupListEmpty = (handsupListSize) == (0);
                // Bit 0x20 marks a non-empty list, the only case in which hasRead is read further
                // down; 0x40 marks the empty case.
                if((dirtyFlags & 0x1bL) != 0) {
                    if(handsupListEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(handsupListEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // Mask 0x1a leaves out hasRead because the image and the text depend only on list
                // size. For example, 5 hands up gives VISIBLE and later the text "5"; 150 gives
                // VISIBLE with over-99 set.
                if ((dirtyFlags & 0x1aL) != 0) {
                    // read pptviewmodel.handsupList.getValue().size() == 0 ? View.GONE : View.VISIBLE
                    handsUpImgVisibility = ((handsupListEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                    // read pptviewmodel.handsupList.getValue().size() > 99
                    handsupListOver99 = (handsupListSize) > (99);
                    // 0x200 (99 or fewer) is what later makes the numeric text get built; above 99
                    // no number text is needed.
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(handsupListOver99) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                }
            }
            // A null model or null router model leaves the holder null, and safeUnbox of null is
            // false, so the class then counts as not started.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (pptviewmodel != null) {
                    // read pptviewmodel.routerViewModel
                    pptviewmodelRouterViewModel = pptviewmodel.getRouterViewModel();
                }


                if (pptviewmodelRouterViewModel != null) {
                    // read pptviewmodel.routerViewModel.isClassStarted()
                    pptviewmodelRouterViewModelIsClassStarted = pptviewmodelRouterViewModel.isClassStarted();
                }
                // Id 2 is re-registered on each pass, so a different router model's holder is
                // followed from then on.
                updateLiveDataRegistration(2, pptviewmodelRouterViewModelIsClassStarted);


                // read safeUnbox(pptviewmodel.routerViewModel.isClassStarted().getValue())
                classStarted = android.databinding.ViewDataBinding.safeUnbox(pptviewmodelRouterViewModelIsClassStarted != null ? pptviewmodelRouterViewModelIsClassStarted.getValue() : null);
                // Bit 0x2000 (not started) is the only case that needs the teacher check; once
                // started, the button is hidden regardless.
                if((dirtyFlags & 0x1cL) != 0) {
                    if(classStarted) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
        }

        // Built only for sizes up to 99; size 0 yields "0", but the counter is then hidden anyway.
        if ((dirtyFlags & 0x200L) != 0) {
                // read ""+pptviewmodel.handsupList.getValue().size()
                handsupListSizeText = ""+handsupListSize;
        }
        // With no model, the user counts as not a teacher or assistant, so the button ends up
        // hidden.
        if ((dirtyFlags & 0x2000L) != 0) {
                // read !pptviewmodel.isTeacherOrAssistant(), true without a view model
                notTeacherOrAssistant = (pptviewmodel != null) ? !pptviewmodel.isTeacherOrAssistant() : true;
        }

        // hasRead is read only for a non-empty list; when the list is empty the counter hides
        // without it, and the id 0 registration stays as it was.
        if ((dirtyFlags & 0x20L) != 0) {

                if (pptviewmodel != null) {
                    // read pptviewmodel.hasRead
                    pptviewmodelHasRead = pptviewmodel.getHasRead();
                }
                // Registering under id 0 routes hasRead changes to onChangePptviewmodelHasRead.
                updateLiveDataRegistration(0, pptviewmodelHasRead);


                // read safeUnbox(pptviewmodel.hasRead.getValue())
                hasRead = android.databinding.ViewDataBinding.safeUnbox(pptviewmodelHasRead != null ? pptviewmodelHasRead.getValue() : null);
        }
        // The counter hides when the list is empty or hasRead is true. For example, 3 hands up
        // with hasRead false shows it, and with hasRead true hides it; a null hasRead unboxes to
        // false, so it shows.
        if ((dirtyFlags & 0x1bL) != 0) {
                // read pptviewmodel.handsupList.getValue().size() == 0 ? true : pptviewmodel.hasRead.getValue()
                hideHandsUpCount = ((handsupListEmpty) ? (true) : (hasRead));
            if((dirtyFlags & 0x1bL) != 0) {
                if(hideHandsUpCount) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                handsUpCountVisibility = ((hideHandsUpCount) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Above 99 the counter shows the fixed placeholder string instead of the number, so the
        // text stays short.
        if ((dirtyFlags & 0x1aL) != 0) {
                // read pptviewmodel.handsupList.getValue().size() > 99 ? "\u00b7\u00b7\u00b7" : ""+pptviewmodel.handsupList.getValue().size()
                handsUpCountText = ((handsupListOver99) ? ("\u00b7\u00b7\u00b7") : (handsupListSizeText));
        }
        // Started gives GONE. When not started, a teacher or assistant gets VISIBLE and anyone
        // else gets GONE.
        if ((dirtyFlags & 0x1cL) != 0) {
                // read pptviewmodel.routerViewModel.isClassStarted().getValue() ? true : !pptviewmodel.isTeacherOrAssistant()
                hideStartClass = ((classStarted) ? (true) : (notTeacherOrAssistant));
            if((dirtyFlags & 0x1cL) != 0) {
                if(hideStartClass) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                startClassVisibility = ((hideStartClass) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {
            // Image visibility and counter text are written together because both depend only on
            // the list.
            this.ivHandsUpImg.setVisibility(handsUpImgVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHandsUpCount, handsUpCountText);
        }
        // Attached only on a full refresh, because the callback reads mPptviewmodel at click time
        // and needs no rebinding when the model changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.btnStartClass.setOnClickListener(mStartClassCallback);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.btnStartClass.setVisibility(startClassVisibility);
        }
        // Counter visibility uses the wider mask 0x1b because it also depends on hasRead.
        if ((dirtyFlags & 0x1bL) != 0) {
            this.tvHandsUpCount.setVisibility(handsUpCountVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.baijiayun.live.ui.pptpanel.PPTViewModel pptviewmodel = mPptviewmodel;
        // pptviewmodel != null
        boolean pptviewmodelJavaLangObjectNull = false;


        // sourceId is not checked because id 1, the start-class button, is the only callback; a
        // click with no model bound does nothing.
        pptviewmodelJavaLangObjectNull = (pptviewmodel) != (null);
        if (pptviewmodelJavaLangObjectNull) {


            pptviewmodel.startClass();
        }
    }
    // dirty flag: bits 0-2 observed LiveData fields, bit 3 pptviewmodel, bit 4 initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;
}
