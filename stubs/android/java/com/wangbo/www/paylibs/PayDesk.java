/* Stand-in for the pay library (com.wangbo.www.paylibs, Alipay and WeChat Pay wrappers), which no
 * registry serves. No pay service can be reached here, so this is a billing stand-in: every payment
 * answers "not paid". Only a test may switch the answer to "paid" (by a helper in the tests, in this
 * package); nothing in the app can. */
package com.wangbo.www.paylibs;

import android.os.Handler;
import android.os.Looper;

/**
 * The answer every payment of the stand-in gets, delivered on the main thread as the pay apps do.
 */
public final class PayDesk {

    /** Set only from the tests (same package); false = the payment was not completed. */
    static boolean paid;

    private PayDesk() {
    }

    public static boolean answersPaid() {
        return paid;
    }

    /** Runs the answer later on the main thread, after the pay screen would have closed. */
    public static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
