package com.wangbo.www.paylibs;

/** Test side of the pay stand-in: only tests may make its payments answer "paid". */
public final class PayAnswers {
    private PayAnswers() {
    }

    public static void setPaid(boolean paid) {
        PayDesk.paid = paid;
    }
}
