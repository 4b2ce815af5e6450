package com.baijiayun.hdjy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baijiayun.basic.utils.SharedPrefsUtil;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** One backend stand-in on loopback for all tests (HttpManager keeps the first base URL it reads). */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer start() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        SharedPrefsUtil.putValue(App.getInstance(), App.SETTING_FILE, App.KEY_BASE_URL, server.baseUrl());
        return server;
    }

    /** Runs the main looper until done holds (requests finish on I/O threads), at most 5 s. */
    public static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
