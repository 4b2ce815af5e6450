/*
 * Multi-type RecyclerView adapter for course lists; it takes its item-type lookup and holder
 * classes from a new CourseHolderFactory.
 */
package com.baijiayun.hdjy.module_course.adapter.multtype;

import android.content.Context;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeRvAdapter;
import com.baijiayun.basic.adapter.recycleview2.ViewTypeFactory;

@SuppressWarnings("unchecked")
public class CourseCommonAdapter extends BaseMultTypeRvAdapter {

    public CourseCommonAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewTypeFactory createTypeFactory() {
        return new CourseHolderFactory();
    }
}
