/*
 * Supplies a fixed list of fragments to a ViewPager, with optional tab titles held as either an
 * array or a list depending on the constructor used.
 */
package www.baijiayun.module_common.template.multiTab;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment PagerAdapter
 */

public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titlesArray;
    private String[] titles;

    public TabFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public TabFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titlesArray) {
        super(fm);
        this.fragments = fragments;
        this.titlesArray = titlesArray;
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The array wins when non-empty, then the list, else an empty title; for example, titles
        // null and titlesArray [A, B] gives B for position 1.
        if (titles != null && titles.length > 0) {
            return titles[position];
        }else if (titlesArray != null && titlesArray.size() > 0) {
            return titlesArray.get(position);
        }
        return "";
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged,
        // so all pages are rebuilt from getItem.
        return POSITION_NONE;
    }

}
