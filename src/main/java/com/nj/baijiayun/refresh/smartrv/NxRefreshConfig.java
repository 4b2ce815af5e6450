/*
 * Holds one process-wide DefaultExtra, set by the first init call. Later init calls return the
 * existing instance and ignore their argument. get returns null until init has run.
 */
package com.nj.baijiayun.refresh.smartrv;

import com.nj.baijiayun.refresh.smartrv.strategy.DefaultExtra;

public class NxRefreshConfig {
    private static volatile NxRefreshConfig instance;
    private DefaultExtra defaultExtra;

    private NxRefreshConfig(DefaultExtra defaultExtra) {
        this.defaultExtra = defaultExtra;
    }

    static NxRefreshConfig get(){
        return instance;
    }

    DefaultExtra getDefaultExtra() {
        return defaultExtra;
    }

    public static NxRefreshConfig init(DefaultExtra defaultExtra){
        if (instance == null) {
            // Double-checked locking on the volatile field, so concurrent first calls create
            // exactly one instance.
            synchronized (NxRefreshConfig.class) {
                if (instance == null) {
                    instance = new NxRefreshConfig(defaultExtra);
                }
            }
        }
        return instance;
    }
}
