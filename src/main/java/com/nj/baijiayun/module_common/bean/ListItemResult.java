/*
 * List response whose items sit one level down, under data.list, exposed through RefreshList so
 * refresh code can read the code and items the same way as in ListResult.
 */
package com.nj.baijiayun.module_common.bean;

import android.support.annotation.Keep;

import com.nj.baijiayun.module_common.template.multirefresh.RefreshList;

import java.util.List;

/**
 * 列表返回：数组在 data.list 里
 */
@Keep
public class ListItemResult<T> extends BaseResult<ListItemResult.ListData<T>> implements RefreshList<T> {

    /**
     * code 即 status
     */
    @Override
    public int getCode() {
        return getStatus();
    }

    @Override
    public List<T> getList() {
        // Null-safe: a missing data object yields a null list instead of throwing.
        return getData() == null ? null : getData().getList();
    }

    @Keep
    public static class ListData<T> {
        private List<T> list;

        public List<T> getList() {
            return list;
        }

        public void setList(List<T> list) {
            this.list = list;
        }
    }
}
