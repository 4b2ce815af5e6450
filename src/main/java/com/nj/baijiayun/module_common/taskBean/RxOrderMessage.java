/*
 * Parcelable holder for an order event made of four ints (action, shop type, shop id and order
 * id), with named int codes BUY_FREE, BUY_SUCCESS and RECEIVE_ORDER alongside it.
 */
package com.nj.baijiayun.module_common.taskBean;

import android.os.Parcel;
import android.os.Parcelable;

public class RxOrderMessage implements Parcelable {

  public  static final  int BUY_FREE=17;

  public static final int BUY_SUCCESS = 333;//付钱成功

  public static final int RECEIVE_ORDER=444;


  /*
   *actionType//具体的状态
   *shopType 商品类型
   * shopId 此商品id
   */
  private int actionType,shopType,shopId,orderId;


  /**
   * Leaves orderId at its default 0, which is still written and read back, so a parceled copy also
   * reports 0.
   */
  public RxOrderMessage(int actionType, int shopType, int shopId) {
    this.actionType = actionType;
    this.shopType = shopType;
    this.shopId = shopId;
  }

  public RxOrderMessage(int actionType, int shopType, int shopId, int orderId) {
    this.actionType = actionType;
    this.shopType = shopType;
    this.shopId = shopId;
    this.orderId = orderId;
  }

  /**
   * Reads the ints in the exact order writeToParcel writes them; reordering either side swaps
   * values without any error, for example shopType would receive the shop id.
   */
  protected RxOrderMessage(Parcel in) {
    actionType = in.readInt();
    shopType = in.readInt();
    shopId = in.readInt();
    orderId = in.readInt();
  }

  public static final Creator<RxOrderMessage> CREATOR = new Creator<RxOrderMessage>() {
    @Override
    public RxOrderMessage createFromParcel(Parcel in) {
      return new RxOrderMessage(in);
    }

    @Override
    public RxOrderMessage[] newArray(int size) {
      return new RxOrderMessage[size];
    }
  };

  @Override
  public int describeContents() {
    // Returns 0 because the message holds only ints and no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(actionType);
    dest.writeInt(shopType);
    dest.writeInt(shopId);
    dest.writeInt(orderId);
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

  public int getOrderId() {
    return orderId;
  }

  public void setOrderId(int orderId) {
    this.orderId = orderId;
  }
}
