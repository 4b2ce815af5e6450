/* Stand-in for the ViewPagerIndicator library (com.shizhefei.view.indicator): the tab strip side
 * of an indicator, written from the calls of this app; only what the app and IndicatorViewPager use. */
package com.shizhefei.view.indicator;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/**
 * A row of tabs fed by an {@link IndicatorAdapter}, with one selected tab.
 */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    IndicatorAdapter getIndicatorAdapter();

    /** Called when the user taps a tab. */
    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setCurrentItem(int item, boolean anim);

    int getCurrentItem();

    void setScrollBar(ScrollBar scrollBar);

    void setOnTransitionListener(OnTransitionListener listener);

    /** Follows the pager while a page is dragged, so the bar and the tab colours move with it. */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /** Told how much each tab is selected, from 0 (not) to 1 (fully). */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }

    /** Gives the tab views. */
    abstract class IndicatorAdapter {
        private final DataSetObservable observable = new DataSetObservable();

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }
    }
}
