/*
 * Entry point for the app's update check; it returns nothing, so callers cannot react to an
 * outcome.
 */
package com.nj.baijiayun.module_common.helper;

import com.nj.baijiayun.logger.log.Logger;

/**
 * 检查应用更新
 */
public class UpdateHelper {

    /**
     * 本构建里没有更新服务（既没有更新 SDK，后台也没有版本接口），所以只记录一次检查，不提示更新。
     */
    public static void checkUpdate() {
        // Each call writes one debug log line and nothing more.
        Logger.d("checkUpdate: no update service in this build");
    }
}
