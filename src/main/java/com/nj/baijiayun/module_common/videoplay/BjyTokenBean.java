package com.nj.baijiayun.module_common.videoplay;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 播放 / 下载所需的视频 token，每节课一条
 */
@Keep
public class BjyTokenBean {

    private List<BjyTokenData> list;

    public List<BjyTokenData> getList() {
        return list;
    }
}
