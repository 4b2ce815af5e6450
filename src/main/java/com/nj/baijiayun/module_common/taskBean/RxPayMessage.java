/*
 * Parcelable wrapper around one int payment state, with PAY_SUCCESS and PAY_CANCEL as named codes.
 */
package com.nj.baijiayun.module_common.taskBean;

import android.os.Parcel;
import android.os.Parcelable;

public class RxPayMessage implements Parcelable {
    public static final int PAY_SUCCESS = 901;
    //取消支付
    public static final int PAY_CANCEL = 902;
    private int payState;

    /**
     * Any int is accepted; nothing restricts payState to the two constants.
     */
    public RxPayMessage(int payState) {
        this.payState = payState;
    }

    protected RxPayMessage(Parcel in) {
        payState = in.readInt();
    }

    public static final Creator<RxPayMessage> CREATOR = new Creator<RxPayMessage>() {
        @Override
        public RxPayMessage createFromParcel(Parcel in) {
            return new RxPayMessage(in);
        }

        @Override
        public RxPayMessage[] newArray(int size) {
            return new RxPayMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single int written here is the only value the Parcel constructor reads, so the two
        // must stay in step if fields are added.
        dest.writeInt(payState);
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }
}
