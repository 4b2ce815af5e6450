/* Stand-in for the youth Banner library (com.youth.banner): click on a banner page. */
package com.youth.banner.listener;

public interface OnBannerClickListener {
    /**
     * @param position the clicked page, counted from 1
     */
    void OnBannerClick(int position);
}
