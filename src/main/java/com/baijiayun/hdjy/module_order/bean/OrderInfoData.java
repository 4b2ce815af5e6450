/*
 * Holds one order's details as plain fields plus a few derived views. Most accessors return the
 * stored values unchanged. getStart_play and getEnd_play consult isNotShowTime and report 0 when
 * course_type is "9", while the stored values stay as set. The address arrives as a raw
 * JsonElement, and getActulAddress turns it into an OrderAddress on each call without reading the
 * actulAddress field. isEvaluate and isSpellOrder reduce the integer fields is_evaluate and
 * spell_id to booleans.
 */
package com.baijiayun.hdjy.module_order.bean;

import com.baijiayun.basic.utils.GsonUtils;
import com.google.gson.JsonElement;

import java.util.List;

public class OrderInfoData {
    private int address_id;
    private int coupon_id;
    private int coupon_price;
    private int vip_price;
    private int price;
    private int order_id;
    private String shop_name;
    private int shop_type;
    private int ship_status;
    private String order_number;
    private int shop_id;
    private int order_price;
    private int pay_type;
    private int created_at;
    private int start_play;
    private int end_play;
    private int pay_states;
    private int user_id;
    private String img;

    private String course_type;
    private String logistics_name;
    private String delivery_number;
    private int coupon_account;
    private int grade;

    /**
     * The refund and return-fee amounts are kept as String, unlike the int price fields above, so
     * they are passed on exactly as received and any arithmetic on them needs a parse first.
     */
    private String refund_price;
    private String refund_reason;
    private String send_back_fee;

    private String content;
    private int comment_date;
    private int is_evaluate;
    private List<DeliveryInfo> deliverys;
    private int link_price;
    /**
     * isSpellOrder tests spell_id > 0, so a negative value also counts as not a group-buy order.
     */
    private int spell_id;//如果等于0，说明不是拼团订单
    private int group_id;

    /**
     * Kept as a raw JsonElement because the address may not be a JSON object; only getActulAddress
     * interprets it.
     */
    private JsonElement address;
    /**
     * Written only by setActulAddress; getActulAddress never reads this field and rebuilds its
     * result from address instead.
     */
    private OrderAddress actulAddress;
    private int other_account;
    private String face_address;
    private int chapter_count;

    public String getFace_address() {
        return face_address;
    }

    public void setFace_address(String face_address) {
        this.face_address = face_address;
    }

    /**
     * Compares the text of course_type with "9". A null course_type or any other text yields
     * false, and a numeric variant such as "09" does not match.
     */
    public boolean isNotShowTime() {
        return String.valueOf(9).equals(course_type);//如果是大支课，开始时间和结束时间设置为0（毫无意义）
    }

    public int getLink_price() {
        return link_price;
    }

    public void setLink_price(int link_price) {
        this.link_price = link_price;
    }

    /**
     * Returns 0 instead of the stored value when isNotShowTime is true. With course_type "9" and
     * start_play 1000 the result is 0, while the field itself still holds 1000 and setStart_play
     * keeps writing to it.
     */
    public int getStart_play() {
        if (isNotShowTime()) {
            return 0;
        }
        return start_play;
    }

    public void setStart_play(int start_play) {
        this.start_play = start_play;
    }

    /**
     * Same rule as getStart_play: course_type "9" turns any stored end_play into 0.
     */
    public int getEnd_play() {
        if (isNotShowTime()) {
            return 0;
        }
        return end_play;
    }

    public int getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(int coupon_price) {
        this.coupon_price = coupon_price;
    }

    public void setEnd_play(int end_play) {
        this.end_play = end_play;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public int getShip_status() {
        return ship_status;
    }

    public void setShip_status(int ship_status) {
        this.ship_status = ship_status;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getShop_type() {
        return shop_type;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getOrder_price() {
        return order_price;
    }

    public void setOrder_price(int order_price) {
        this.order_price = order_price;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public int getPay_states() {
        return pay_states;
    }

    public void setPay_states(int pay_states) {
        this.pay_states = pay_states;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getVip_price() {
        return vip_price;
    }

    public void setVip_price(int vip_price) {
        this.vip_price = vip_price;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLogistics_name() {
        return logistics_name;
    }

    public void setLogistics_name(String logistics_name) {
        this.logistics_name = logistics_name;
    }

    public String getDelivery_number() {
        return delivery_number;
    }

    public void setDelivery_number(String delivery_number) {
        this.delivery_number = delivery_number;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public int getCoupon_account() {
        return coupon_account;
    }

    public void setCoupon_account(int coupon_account) {
        this.coupon_account = coupon_account;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getRefund_price() {
        return refund_price;
    }

    public void setRefund_price(String refund_price) {
        this.refund_price = refund_price;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }

    public String getSend_back_fee() {
        return send_back_fee;
    }

    public void setSend_back_fee(String send_back_fee) {
        this.send_back_fee = send_back_fee;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getComment_date() {
        return comment_date;
    }

    public void setComment_date(int comment_date) {
        this.comment_date = comment_date;
    }

    public int getIs_evaluate() {
        return is_evaluate;
    }

    public void setIs_evaluate(int is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

    public List<DeliveryInfo> getDeliverys() {
        return deliverys;
    }

    public void setDeliverys(List<DeliveryInfo> deliverys) {
        this.deliverys = deliverys;
    }

    public JsonElement getAddress() {
        return address;
    }

    public void setAddress(JsonElement address) {
        this.address = address;
    }

    /**
     * Returns null when address is absent or is anything other than a JSON object, such as an
     * array, a primitive or JsonNull. For an object it serializes the element back to text and
     * parses it with GsonUtils into a new OrderAddress on every call. Changes made to a returned
     * instance are therefore not seen by the next call.
     */
    public OrderAddress getActulAddress() {
        if (address == null){
            return null;
        }
        if (address.isJsonObject()) {
            return GsonUtils.newInstance().parseJson(address.toString(), OrderAddress.class);
        } else {
            return null;
        }
    }

    public void setActulAddress(OrderAddress actulAddress) {
        this.actulAddress = actulAddress;
    }

    /**
     * True only when is_evaluate is exactly 1; 0, 2 or any other value gives false.
     */
    public boolean isEvaluate() {
        return is_evaluate == 1;
    }

    public int getOther_account() {
        return other_account;
    }

    public void setOther_account(int other_account) {
        this.other_account = other_account;
    }

    public int getSpell_id() {
        return spell_id;
    }

    public void setSpell_id(int spell_id) {
        this.spell_id = spell_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    /**
     * Example: spell_id 0 or -1 gives false and 5 gives true; group_id is not consulted.
     */
    public boolean isSpellOrder() {
        return spell_id > 0;
    }
}
