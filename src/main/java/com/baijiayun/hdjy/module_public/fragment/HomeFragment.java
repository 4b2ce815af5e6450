/*
 * Fragment that sets the home layout in onCreateViewLazy after the base hook runs, and answers
 * false to BjyLazyFragment's isLazyFragment query.
 */
package com.baijiayun.hdjy.module_public.fragment;

import android.os.Bundle;

import com.baijiayun.hdjy.module_public.R;
import com.nj.baijiayun.module_common.fragment.BjyLazyFragment;

public class HomeFragment extends BjyLazyFragment {

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.public_fragment_home);
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
