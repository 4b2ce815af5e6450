/*
 * Carries an order event, made of an action code plus a goods type and goods id, as a Parcelable.
 * The write and read steps must handle the three ints in the same order.
 */
package www.baijiayun.module_common.taskBean;

import android.os.Parcel;
import android.os.Parcelable;

public class RxOrderMessage implements Parcelable {
    /**
     * These are the intended actionType codes; nothing checks that a stored value is one of them.
     */
    public final static int BUY_SUCCESS=333;//支付成功
    public final static int RECEIVE_ORDER=444;//收货成功
    private  int actionType;//操作类型
    private int shopType;//商品类型
    private int shopId;//商品ID


    public static final Creator<RxOrderMessage> CREATOR = new Creator<RxOrderMessage>() {
        public RxOrderMessage createFromParcel(Parcel source) {
            return new RxOrderMessage(source);
        }

        public RxOrderMessage[] newArray(int size) {
            return new RxOrderMessage[size];
        }
    };

    /**
     * Arguments come in the order action, goods type, goods id and are stored as given.
     */
    public RxOrderMessage(int actionType,int type,int goodsId) {
        this.actionType=actionType;
        this.shopType=type;
        this.shopId=goodsId;
    }

    /**
     * Reads the ints in the exact order writeToParcel writes them. Reordering either side alone
     * would swap the fields silently.
     */
    protected RxOrderMessage(Parcel in) {
        this.actionType = in.readInt();
        this.shopType=in.readInt();
        this.shopId=in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(actionType);
        dest.writeInt(shopType);
        dest.writeInt(shopId);
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
}
