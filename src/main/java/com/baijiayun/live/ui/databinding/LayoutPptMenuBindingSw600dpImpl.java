/*
 * Binds a menu layout to a PPTViewModel. The view model's hand-raise list, its read flag and the
 * router's class-started flag set the visibility of a hand-raise icon, a count badge and a button,
 * and a click on that button calls startClass on the view model. Setting the view model, or a
 * change in any observed LiveData, ORs bits into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock, recomputes only the
 * values whose input bits are set, and writes them to the views. The constructor's call to
 * invalidateAll makes the first pass set every view and attach the click listener.
 */
package com.baijiayun.live.ui.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.baijiayun.live.ui.BR;
import com.baijiayun.live.ui.R;

/**
 * Implements the generated click-callback listener so that the button's click comes back through
 * _internalCallbackOnClick.
 */
public class LayoutPptMenuBindingSw600dpImpl extends LayoutPptMenuBinding implements com.baijiayun.live.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each plain view ID to its slot in the bindings array. Slots 4 to 17 come from this
        // table, while slots 0 to 3 hold the views with binding expressions, whose tags the
        // constructor clears.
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
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * Button whose visibility follows the class state and whose click starts the class.
     */
    @NonNull
    private final android.widget.Button mboundView3;
    /**
     * Single click callback with source id 1, created once in the constructor and attached on the
     * first full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public LayoutPptMenuBindingSw600dpImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the total number of view slots: slots 0 to 3 plus the 14 ID-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutPptMenuBindingSw600dpImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData fields this binding can observe, matching local field ids 0,
        // 1 and 2 in onFieldChange.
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
        // Clears the tags that located these views during mapBindings; setRootTag then marks the
        // root with this binding.
        this.ivHandsUpImg.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.tvHandsUpCount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.baijiayun.live.ui.generated.callback.OnClickListener(this, 1);
        // Must run after mCallback5 exists, because the first executeBindings attaches that
        // callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them, so the field's initial all-ones value
                // is overwritten during construction by 0x10, the bit every branch of
                // executeBindings accepts.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including bits added by LiveData changes, means the views are stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the pptviewmodel variable is known; for any other id the value is ignored and false
        // is returned.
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
        this.mPptviewmodel = Pptviewmodel;
        synchronized(this) {
            // Bit 0x8 is part of all three input masks (0x1b, 0x1a, 0x1c), so a new view model
            // recomputes every bound value and re-registers its LiveData in executeBindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.pptviewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration in executeBindings: 0 is
        // hasRead, 1 is handsupList and 2 is isClassStarted.
        switch (localFieldId) {
            case 0 :
                return onChangePptviewmodelHasRead((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangePptviewmodelHandsupList((android.arch.lifecycle.LiveData<java.util.List<com.baijiayun.livecore.models.imodels.IUserModel>>) object, fieldId);
            case 2 :
                return onChangePptviewmodelRouterViewModelIsClassStarted((android.arch.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePptviewmodelHasRead(android.arch.lifecycle.LiveData<java.lang.Boolean> PptviewmodelHasRead, int fieldId) {
        // LiveData reports each change as BR._all, so only that id marks bit 0x1; returning true
        // makes the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for the hand-raise list, marking bit 0x2.
     */
    private boolean onChangePptviewmodelHandsupList(android.arch.lifecycle.LiveData<java.util.List<com.baijiayun.livecore.models.imodels.IUserModel>> PptviewmodelHandsupList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for the class-started flag, marking bit 0x4.
     */
    private boolean onChangePptviewmodelRouterViewModelIsClassStarted(android.arch.lifecycle.LiveData<java.lang.Boolean> PptviewmodelRouterViewModelIsClassStarted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the view model or a LiveData value is null: size 0 and every flag
        // false.
        int pptviewmodelHandsupListSize = 0;
        boolean pptviewmodelHandsupListSizeInt0 = false;
        boolean pptviewmodelHandsupListSizeInt99 = false;
        int ivHandsUpImgVisibility = 0;
        boolean pptviewmodelRouterViewModelIsClassStartedGetValue = false;
        boolean startClassHidden = false;
        boolean pptviewmodelHasReadGetValue = false;
        int mboundView3Visibility = 0;
        int tvHandsUpCountVisibility = 0;
        java.lang.String pptviewmodelHandsupListSizeString = null;
        java.lang.String tvHandsUpCountText = null;
        com.baijiayun.live.ui.pptpanel.PPTViewModel pptviewmodel = mPptviewmodel;
        java.util.List<com.baijiayun.livecore.models.imodels.IUserModel> pptviewmodelHandsupListGetValue = null;
        android.arch.lifecycle.LiveData<java.util.List<com.baijiayun.livecore.models.imodels.IUserModel>> pptviewmodelHandsupList = null;
        android.arch.lifecycle.LiveData<java.lang.Boolean> pptviewmodelHasRead = null;
        android.arch.lifecycle.LiveData<java.lang.Boolean> pptviewmodelRouterViewModelIsClassStarted = null;
        com.baijiayun.live.ui.base.RouterViewModel pptviewmodelRouterViewModel = null;

        // 0x1f covers the five input bits: 0x1 hasRead, 0x2 handsupList, 0x4 isClassStarted, 0x8 a
        // new view model and 0x10 a full invalidate; higher bits are set below to record which
        // branch a derived value took.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1b includes the hasRead bit because badge visibility depends on both list
            // emptiness and hasRead, so a hasRead change alone still recomputes the size.
            if ((dirtyFlags & 0x1bL) != 0) {
                    if (pptviewmodel != null) {
                        // read pptviewmodel.handsupList
                        pptviewmodelHandsupList = pptviewmodel.getHandsupList();
                    }
                    // Observes the list under local field id 1; passing null removes any observer
                    // earlier registered under that id.
                    updateLiveDataRegistration(1, pptviewmodelHandsupList);


                    if (pptviewmodelHandsupList != null) {
                        // read pptviewmodel.handsupList.getValue()
                        pptviewmodelHandsupListGetValue = pptviewmodelHandsupList.getValue();
                    }


                    // A null list counts as empty, so the size stays 0.
                    if (pptviewmodelHandsupListGetValue != null) {
                        // read pptviewmodel.handsupList.getValue().size()
                        pptviewmodelHandsupListSize = pptviewmodelHandsupListGetValue.size();
                    }


                    // read pptviewmodel.handsupList.getValue().size() == 0
                    pptviewmodelHandsupListSizeInt0 = (pptviewmodelHandsupListSize) == (0);
                if((dirtyFlags & 0x1bL) != 0) {
                    if(pptviewmodelHandsupListSizeInt0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            // A non-empty list sets 0x20, the only path that later reads and
                            // observes hasRead; with an empty list hasRead is never looked up.
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(pptviewmodelHandsupListSizeInt0) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                if((dirtyFlags & 0x1aL) != 0) {
                    // read pptviewmodel.handsupList.getValue().size() == 0 ? View.GONE : View.VISIBLE
                    ivHandsUpImgVisibility = ((pptviewmodelHandsupListSizeInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                    // read pptviewmodel.handsupList.getValue().size() > 99
                    pptviewmodelHandsupListSizeInt99 = (pptviewmodelHandsupListSize) > (99);
                // A size over 99 sets 0x400; otherwise 0x200 builds the numeric string below. For
                // example, 100 users selects 0x400 and 99 selects 0x200.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(pptviewmodelHandsupListSizeInt99) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                }
            }
            // 0x1c covers isClassStarted, a new view model and a full invalidate.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (pptviewmodel != null) {
                        // read pptviewmodel.routerViewModel
                        pptviewmodelRouterViewModel = pptviewmodel.getRouterViewModel();
                    }


                    if (pptviewmodelRouterViewModel != null) {
                        // read pptviewmodel.routerViewModel.isClassStarted
                        pptviewmodelRouterViewModelIsClassStarted = pptviewmodelRouterViewModel.isClassStarted();
                    }
                    // Registers even when the LiveData is null, so an observer from an earlier
                    // view model is dropped.
                    updateLiveDataRegistration(2, pptviewmodelRouterViewModelIsClassStarted);


                    // read pptviewmodel.routerViewModel.isClassStarted.getValue()
                    pptviewmodelRouterViewModelIsClassStartedGetValue = android.databinding.ViewDataBinding.safeUnbox(pptviewmodelRouterViewModelIsClassStarted != null ? pptviewmodelRouterViewModelIsClassStarted.getValue() : null);

                if((dirtyFlags & 0x1cL) != 0) {
                    if(pptviewmodelRouterViewModelIsClassStartedGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            // Not started sets 0x2000, which later asks the view model whether the
                            // user is a teacher or assistant.
                            dirtyFlags |= 0x2000L;
                    }
                }
            }

        }

        // Built only when the count is at most 99; for example, 42 becomes the text 42.
        if ((dirtyFlags & 0x200L) != 0) {
                // read (pptviewmodel.handsupList.getValue().size())
                pptviewmodelHandsupListSizeString = ("" + pptviewmodelHandsupListSize);
        }

        if ((dirtyFlags & 0x2000L) != 0) {
                // read !pptviewmodel.isTeacherOrAssistant(), treating a missing view model as true
                startClassHidden = ((pptviewmodel != null) ? (!pptviewmodel.isTeacherOrAssistant()) : (true));
        }

        if ((dirtyFlags & 0x20L) != 0) {

                if (pptviewmodel != null) {
                    // read pptviewmodel.hasRead
                    pptviewmodelHasRead = pptviewmodel.getHasRead();
                }
                // hasRead is observed as local field 0, and a null value unboxes to false.
                updateLiveDataRegistration(0, pptviewmodelHasRead);


                // read pptviewmodel.hasRead.getValue()
                pptviewmodelHasReadGetValue = android.databinding.ViewDataBinding.safeUnbox(pptviewmodelHasRead != null ? pptviewmodelHasRead.getValue() : null);
        }


        if ((dirtyFlags & 0x1bL) != 0) {

                // read pptviewmodel.handsupList.getValue().size() == 0 ? true : pptviewmodel.hasRead.getValue()
                pptviewmodelHasReadGetValue = ((pptviewmodelHandsupListSizeInt0) ? (true) : (pptviewmodelHasReadGetValue));

            if((dirtyFlags & 0x1bL) != 0) {
                if(pptviewmodelHasReadGetValue) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                tvHandsUpCountVisibility = ((pptviewmodelHasReadGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x1aL) != 0) {

                // read pptviewmodel.handsupList.getValue().size() > 99 ? "···" : (pptviewmodel.handsupList.getValue().size())
                tvHandsUpCountText = ((pptviewmodelHandsupListSizeInt99) ? ("\u00b7\u00b7\u00b7") : (pptviewmodelHandsupListSizeString));
        }


        if ((dirtyFlags & 0x1cL) != 0) {

                // read pptviewmodel.routerViewModel.isClassStarted.getValue() ? true : !pptviewmodel.isTeacherOrAssistant()
                startClassHidden = ((pptviewmodelRouterViewModelIsClassStartedGetValue) ? (true) : (startClassHidden));

            if((dirtyFlags & 0x1cL) != 0) {
                if(startClassHidden) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                mboundView3Visibility = ((startClassHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // The icon and the count text depend only on the list, so a hasRead change alone skips
        // these writes.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.ivHandsUpImg.setVisibility(ivHandsUpImgVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHandsUpCount, tvHandsUpCountText);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full invalidate, that is, the constructor's first pass; the
            // callback reads mPptviewmodel at click time, so a later view model still receives
            // clicks without reattaching.
            this.mboundView3.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView3.setVisibility(mboundView3Visibility);
        }
        // Badge visibility also follows hasRead bit 0x1, unlike the badge text.
        if ((dirtyFlags & 0x1bL) != 0) {

            this.tvHandsUpCount.setVisibility(tvHandsUpCountVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // pptviewmodel != null
        boolean pptviewmodelJavaLangObjectNull = false;
        // pptviewmodel
        com.baijiayun.live.ui.pptpanel.PPTViewModel pptviewmodel = mPptviewmodel;



        // sourceId is not checked because mCallback5 is the only callback; with no view model set,
        // a click does nothing.
        pptviewmodelJavaLangObjectNull = (pptviewmodel) != (null);
        if (pptviewmodelJavaLangObjectNull) {


            pptviewmodel.startClass();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
