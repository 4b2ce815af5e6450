/*
 * Holds one area entry from the teacher province endpoint and exposes it as a FilterItem, with
 * area_name serving as the display name and id as the filter key.
 */
package com.baijiayun.hdjy.module_teacher.bean;

import com.nj.baijiayun.module_common.bean.FilterItem;

public class AreaBean implements FilterItem {
    /**
     * id : 1
     * area_name : 上海
     */

    private String area_name;
    private int id;

    @Override
    public String getName() {
        return area_name;
    }

    @Override
    public int getId() {
        return id;
    }


}
