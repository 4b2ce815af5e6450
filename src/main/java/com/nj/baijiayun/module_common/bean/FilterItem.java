/*
 * Contract for items that expose a name and an int id.
 */
package com.nj.baijiayun.module_common.bean;

public interface FilterItem {
    String getName();

    int getId();
}
