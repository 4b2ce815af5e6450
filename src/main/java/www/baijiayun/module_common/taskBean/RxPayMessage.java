/*
 * Wraps one payment state int as a Parcelable, written and read in the same order.
 */
package www.baijiayun.module_common.taskBean;

import android.os.Parcel;
import android.os.Parcelable;

public class RxPayMessage implements Parcelable {
    /**
     * These are the intended payState values, but the constructor and setter accept any int
     * unchanged.
     */
    public final static int PAY_SUCCESS=901;//支付成功
    public final static int PAY_CANCEL=902;//支付取消
    private  int payState;//支付状态


    public static final Creator<RxPayMessage> CREATOR = new Creator<RxPayMessage>() {
        public RxPayMessage createFromParcel(Parcel source) {
            return new RxPayMessage(source);
        }

        public RxPayMessage[] newArray(int size) {
            return new RxPayMessage[size];
        }
    };

    public RxPayMessage(int state) {
        this.payState=state;
    }

    /**
     * Rebuilds the message from a parcel written by writeToParcel, which holds the single int.
     */
    protected RxPayMessage(Parcel in) {
        this.payState = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(payState);
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }
}
