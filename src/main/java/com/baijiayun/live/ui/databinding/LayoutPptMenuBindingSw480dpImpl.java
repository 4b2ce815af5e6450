/*
 * Drives the ppt panel menu layout for the sw480dp configuration from a PPTViewModel. The hands-up
 * image and count text follow how many entries the hands-up list holds, and the count also hides
 * once hasRead is true. The start-class button appears only while class has not started and the
 * user is a teacher or assistant. Setters and observer callbacks record bits in mDirtyFlags and
 * ask for a rebind. executeBindings then consumes the bits, re-reads the model, refreshes the
 * holder registrations and updates only the affected views. Clicks on the start-class button reach
 * _internalCallbackOnClick, which calls startClass.
 */
package com.baijiayun.live.ui.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.baijiayun.live.ui.BR;
import com.baijiayun.live.ui.R;

public class LayoutPptMenuBindingSw480dpImpl extends LayoutPptMenuBinding implements com.baijiayun.live.ui.generated.callback.OnClickListener.Listener {

    /**
     * No sub-layouts are included, hence the null passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 4 to 17 of the bindings array to the layout's plain views by id. Slots 0 to 3
     * are found through their tags instead, and the constructor clears those tags.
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
     * Built once with callback id 1 and set on the button only when a full refresh runs.
     */
    @Nullable
    private final android.view.View.OnClickListener mStartClassCallback;

    public LayoutPptMenuBindingSw480dpImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 18 slots, indices 0 through 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutPptMenuBindingSw480dpImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields correspond to local ids 0, 1 and 2 in onFieldChange. If a slot's view
        // type differs from its cast, construction fails with ClassCastException.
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
        // After mapping, the tags used to find these views are cleared.
        this.ivHandsUpImg.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnStartClass = (android.widget.Button) bindings[3];
        this.btnStartClass.setTag(null);
        this.tvHandsUpCount.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // listeners
        mStartClassCallback = new com.baijiayun.live.ui.generated.callback.OnClickListener(this, 1);
        // Sets mDirtyFlags to 0x10 and requests the first bind, which then writes every view and
        // attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because 0x10 matches every mask and so forces a
                // complete pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value is pending, including the all-ones initial value present before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the pptviewmodel id; other ids return false untouched, and a value of
        // another type fails the cast with ClassCastException.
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
        // Stored before bit 0x8 is set so the following pass reads it. Bit 0x8 is in masks 0x1b,
        // 0x1a and 0x1c, refreshing all three views but not the listener.
        this.mPptviewmodel = Pptviewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.pptviewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 2 are the hasRead, hands-up list and class-started registrations made in
        // executeBindings; any other id yields false and no rebind.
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
        // Only BR._all marks bit 0x1, which appears only in mask 0x1b and so updates just the
        // counter visibility; true signals a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds masks 0x1b and 0x1a, so image visibility, counter text and counter visibility
     * all update.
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
     * Bit 0x4 feeds only mask 0x1c, so just the start-class button updates.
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
        // Copying and clearing inside the lock means bits set by a change during this pass are
        // kept for the next one.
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

        // True for any of bits 0 to 4.
        if ((dirtyFlags & 0x1fL) != 0) {


            // A missing model, holder or list value leaves the size at 0, which the code treats as
            // an empty list.
            if ((dirtyFlags & 0x1bL) != 0) {

                    if (pptviewmodel != null) {
                        // read pptviewmodel.handsupList
                        pptviewmodelHandsupList = pptviewmodel.getHandsupList();
                    }
                    // Passing the current holder, null included, replaces the id 1 registration,
                    // so an old model's list stops causing rebinds.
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
                // 0x20 marks a non-empty list and is what later triggers reading hasRead; 0x40
                // marks empty.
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
                // hasRead is not part of mask 0x1a since the image and the text use only the size.
                // For example, size 42 gives VISIBLE and later "42"; size 100 gives VISIBLE with
                // over-99 true.
                if ((dirtyFlags & 0x1aL) != 0) {
                    // read pptviewmodel.handsupList.getValue().size() == 0 ? View.GONE : View.VISIBLE
                    handsUpImgVisibility = ((handsupListEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                    // read pptviewmodel.handsupList.getValue().size() > 99
                    handsupListOver99 = (handsupListSize) > (99);
                    // 0x200 means 99 or fewer entries and makes the numeric string get built
                    // below.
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
            // Missing model or router model means a null holder; safeUnbox turns null into false,
            // so the class is treated as not started.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (pptviewmodel != null) {
                    // read pptviewmodel.routerViewModel
                    pptviewmodelRouterViewModel = pptviewmodel.getRouterViewModel();
                }


                if (pptviewmodelRouterViewModel != null) {
                    // read pptviewmodel.routerViewModel.isClassStarted()
                    pptviewmodelRouterViewModelIsClassStarted = pptviewmodelRouterViewModel.isClassStarted();
                }
                // Refreshing id 2 on each pass follows whatever holder the current router model
                // returns.
                updateLiveDataRegistration(2, pptviewmodelRouterViewModelIsClassStarted);


                // read safeUnbox(pptviewmodel.routerViewModel.isClassStarted().getValue())
                classStarted = android.databinding.ViewDataBinding.safeUnbox(pptviewmodelRouterViewModelIsClassStarted != null ? pptviewmodelRouterViewModelIsClassStarted.getValue() : null);
                // Only the not-started case (0x2000) needs the role check.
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

        // Built only for sizes up to 99; an empty list gives "0", though the counter is hidden
        // then.
        if ((dirtyFlags & 0x200L) != 0) {
                // read ""+pptviewmodel.handsupList.getValue().size()
                handsupListSizeText = ""+handsupListSize;
        }
        // No model counts as not a teacher or assistant, which hides the button.
        if ((dirtyFlags & 0x2000L) != 0) {
                // read !pptviewmodel.isTeacherOrAssistant(), true without a view model
                notTeacherOrAssistant = (pptviewmodel != null) ? !pptviewmodel.isTeacherOrAssistant() : true;
        }

        // Read only when the list is non-empty; an empty list hides the counter without consulting
        // hasRead or updating the id 0 registration.
        if ((dirtyFlags & 0x20L) != 0) {

                if (pptviewmodel != null) {
                    // read pptviewmodel.hasRead
                    pptviewmodelHasRead = pptviewmodel.getHasRead();
                }
                // Registration under id 0 sends hasRead changes to onChangePptviewmodelHasRead.
                updateLiveDataRegistration(0, pptviewmodelHasRead);


                // read safeUnbox(pptviewmodel.hasRead.getValue())
                hasRead = android.databinding.ViewDataBinding.safeUnbox(pptviewmodelHasRead != null ? pptviewmodelHasRead.getValue() : null);
        }
        // Hidden if empty or already read. For example, size 2 with hasRead false gives VISIBLE,
        // and size 2 with hasRead true gives GONE; a null value unboxes to false, so it shows.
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
        // Sizes over 99 show the fixed placeholder string; otherwise the decimal size is shown.
        if ((dirtyFlags & 0x1aL) != 0) {
                // read pptviewmodel.handsupList.getValue().size() > 99 ? "\u00b7\u00b7\u00b7" : ""+pptviewmodel.handsupList.getValue().size()
                handsUpCountText = ((handsupListOver99) ? ("\u00b7\u00b7\u00b7") : (handsupListSizeText));
        }
        // Class started gives GONE; not started gives VISIBLE for a teacher or assistant and GONE
        // otherwise.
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
            // Both writes depend on the list alone, so they share mask 0x1a.
            this.ivHandsUpImg.setVisibility(handsUpImgVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHandsUpCount, handsUpCountText);
        }
        // Only on a full refresh; the callback looks up mPptviewmodel when clicked, so model swaps
        // need no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {
            this.btnStartClass.setOnClickListener(mStartClassCallback);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.btnStartClass.setVisibility(startClassVisibility);
        }
        // The counter's visibility uses mask 0x1b because hasRead affects it as well.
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


        // Only callback id 1 exists, so sourceId goes unused; with no model set, the click is
        // ignored.
        pptviewmodelJavaLangObjectNull = (pptviewmodel) != (null);
        if (pptviewmodelJavaLangObjectNull) {


            pptviewmodel.startClass();
        }
    }
    // dirty flag: bits 0-2 observed LiveData fields, bit 3 pptviewmodel, bit 4 initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;
}
