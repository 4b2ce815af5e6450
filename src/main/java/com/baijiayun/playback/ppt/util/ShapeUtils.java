/*
 * Creates an empty shape of a given type around a caller-supplied Paint, and builds nonce strings
 * from seven random lowercase letters or digits followed by the current time in milliseconds.
 */
package com.baijiayun.playback.ppt.util;

import android.graphics.Paint;

import com.baijiayun.playback.context.PBConstants;
import com.baijiayun.playback.ppt.shape.ArrowShape;
import com.baijiayun.playback.ppt.shape.DoodleShape;
import com.baijiayun.playback.ppt.shape.PointShape;
import com.baijiayun.playback.ppt.shape.RectShape;
import com.baijiayun.playback.ppt.shape.ShapeItem;
import com.baijiayun.playback.ppt.shape.TextShape;

import java.util.Random;

public class ShapeUtils {
    /**
     * Types without a case here, such as Oval, fall back to a DoodleShape with no fill paint; a
     * null type throws NullPointerException at the switch.
     */
    public static ShapeItem createShape(PBConstants.ShapeType type, Paint paint) {
        switch (type) {
            case Rect:
                return new RectShape(paint);
            case Arrow:
                return new ArrowShape(paint);
            case Point:
                return new PointShape(paint);
            case Doodle:
                return new DoodleShape(paint, null);
            case Text:
                return new TextShape(paint);
        }
        return new DoodleShape(paint, null);
    }

    public static String generateNonceStr() {
        return getRandomString(7) + System.currentTimeMillis();
    }

    private static String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyz1234567890";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // nextInt(36) matches the 36-character alphabet, so every drawn index is valid.
            int number = random.nextInt(36);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

}
