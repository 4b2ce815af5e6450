/*
 * Paged response contract: a code, a message and one page of items.
 */
package com.nj.baijiayun.module_common.template.multirefresh;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public interface RefreshList<T> {

    int getCode();
    String getMsg();

    List <T> getList();


}
