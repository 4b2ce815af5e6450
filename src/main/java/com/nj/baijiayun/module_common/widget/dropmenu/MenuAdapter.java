package com.nj.baijiayun.module_common.widget.dropmenu;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Supplies the tabs of a {@link DropDownMenu} and the panel that drops down under each tab.
 */
public interface MenuAdapter {

    int getMenuCount();

    String getMenuTitle(int position);

    /**
     * Space in px left free under the panel of this tab, where the dimmed content shows through.
     */
    int getBottomMargin(int position);

    /**
     * The panel of this tab; the menu adds it to parentContainer itself.
     */
    View getView(int position, FrameLayout parentContainer);

    /**
     * The menu passes a listener here that writes a new tab title.
     */
    void setOnTitleChangeListener(OnTitleChangeListener onTitleChangeListener);

    interface OnTitleChangeListener {
        void onTitleChanged(int position, String title);
    }
}
