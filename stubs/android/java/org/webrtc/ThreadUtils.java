/* Stand-in for WebRTC's thread helpers (org.webrtc, not served at a usable version): a latch wait
 * that interrupts do not cut short. */
package org.webrtc;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {

    /**
     * Waits until the latch reaches zero or timeoutMs pass, whichever is first, even when the thread
     * is interrupted meanwhile (the interrupt flag is set again afterwards). True if the latch
     * reached zero.
     */
    public static boolean awaitUninterruptibly(CountDownLatch latch, long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        boolean interrupted = false;
        boolean result = false;
        while (true) {
            long left = deadline - System.currentTimeMillis();
            try {
                result = latch.await(Math.max(left, 0), TimeUnit.MILLISECONDS);
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return result;
    }
}
