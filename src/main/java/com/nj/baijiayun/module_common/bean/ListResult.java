/*
 * List response whose data field is the item array itself, with paging fields beside status. It
 * implements RefreshList by mapping code to status and list to data.
 */
package com.nj.baijiayun.module_common.bean;

import android.support.annotation.Keep;

import com.nj.baijiayun.module_common.template.multirefresh.RefreshList;

import java.util.List;

/**
 * 列表返回：data 直接是数组，分页信息 totalCount / lastPage 与 status 同级
 */
@Keep
public class ListResult<T> extends BaseResult<List<T>> implements RefreshList<T> {

    /**
     * 总条数
     */
    private int totalCount;
    /**
     * 是否最后一页
     */
    private boolean lastPage;
    /**
     * 本地附加信息，不来自接口
     */
    private transient String extraInfo;

    public ListResult() {
    }

    /**
     * code 即 status
     */
    @Override
    public int getCode() {
        return getStatus();
    }

    /**
     * Writes through to status, so a later getCode() returns the same value, e.g. setCode(200)
     * then getCode() gives 200.
     */
    public void setCode(int code) {
        setStatus(code);
    }

    @Override
    public List<T> getList() {
        // Returns the data list as stored; null when the response had no data.
        return getData();
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
