package com.baijiayun.basic.mvp;

/**
 * Model层的标记接口，具体的数据获取由实现类完成
 */
public interface BaseModel {
}
