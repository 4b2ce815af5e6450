/*
 * Single-method callback receiving the permission request outcome as a boolean.
 */
package com.baijiayun.basic.libwapper.permissions.interfaces;

/**
 * 权限申请结果回调，全部授予时为 true
 */
public interface PerMissionCall {

    void userPerMissionStatus(boolean status);
}
