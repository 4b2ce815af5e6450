/*
 * Hosts favorites pages in a ViewPager under a top bar, and any click on the top bar closes the
 * activity. initView inflates the layout, builds the fragment list and attaches the pager adapter.
 * onActivityResult later forwards successful results to the fragment chosen by request code. The
 * presenter comes from onCreatePresenter, and processLogic does nothing here.
 */
package com.baijiayun.hdjy.module_favorites.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.adapter.CommonPagerAdapter;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_favorites.R;
import com.baijiayun.hdjy.module_favorites.contact.FavoritesContact;
import com.baijiayun.hdjy.module_favorites.fragment.FavoritesCommonFragment;
import com.baijiayun.hdjy.module_favorites.presenter.FavoritesPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/favorites/favorites")
public class FavoritesActivity extends BjyMvpActivity<FavoritesPresenter> implements FavoritesContact.IFavoritesView {

    private TopBarView mTopBarView;

    private ViewPager mViewPager;


    private List<Fragment> fragments;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.favorites_activity_favorates_layout);
        mTopBarView = (TopBarView) getViewById(R.id.topbarview);
        mViewPager = (ViewPager) getViewById(R.id.viewpager);
        // Keeps up to two pages on each side of the current one alive, so neighbouring fragments
        // are not rebuilt on swipe.
        mViewPager.setOffscreenPageLimit(2);

        fragments = new ArrayList<>();
        // One fragment, created with 6, sits at index 0; 6 is also the request code routed to
        // index 0 below.
        fragments.add(FavoritesCommonFragment.newInstance(6));
        mViewPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base call, results other than RESULT_OK go no further.
        if (resultCode == RESULT_OK) {
            // Request code 6 goes to index 0, 3 to index 1 and 2 to index 2; any other code
            // reaches only the base class.
            if (requestCode == 6) {
                fragments.get(0).onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 3) {
                fragments.get(1).onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 2) {
                fragments.get(2).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected FavoritesPresenter onCreatePresenter() {
        return new FavoritesPresenter(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Every top-bar event, whatever its action code or extra, finishes the activity.
                finish();
            }
        });
    }


}
