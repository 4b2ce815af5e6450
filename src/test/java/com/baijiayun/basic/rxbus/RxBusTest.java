/*
 * Checks that a post reaches only the subscriptions registered for its type, and that
 * unSubscribe(owner) drops all of that owner's subscriptions.
 */
package com.baijiayun.basic.rxbus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    @Test
    public void deliversByTypeToRegisteredOwnersUntilTheyUnsubscribe() {
        Object first = new Object(), second = new Object();
        List<String> got = new ArrayList<>();
        RxBus bus = RxBus.getInstanceBus();
        bus.registerRxBus(first, String.class, s -> got.add("first:" + s));
        bus.registerRxBus(second, String.class, s -> got.add("second:" + s));
        bus.registerRxBus(second, Integer.class, i -> got.add("second:int" + i));

        bus.post("a");
        // Deliveries are checked only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        // Both String subscribers got "a" in registration order, while second's Integer
        // subscription stayed silent.
        assertEquals(List.of("first:a", "second:a"), got);

        got.clear();
        bus.unSubscribe(first);
        bus.post("b");
        bus.post(7);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("second:b", "second:int7"), got);
        // Removing the remaining owner keeps its handlers away from later posts to the same shared
        // bus.
        bus.unSubscribe(second);
    }
}
