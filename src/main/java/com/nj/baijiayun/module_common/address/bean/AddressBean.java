/*
 * Holds one shipping address: the three region names, the street address, the contact fields, a
 * default flag and a JSON string from which the three region ids are parsed. The ids are filled
 * when setAddress_json is called, and again lazily by the id getters if the first id is still
 * empty. Parcelable support writes and reads all thirteen fields in one fixed order, and both
 * sides must keep that order.
 */
package com.nj.baijiayun.module_common.address.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.baijiayun.basic.utils.StringUtils;
import com.nj.baijiayun.logger.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址信息
 */
@Keep
public class AddressBean implements Parcelable {

    private int id;
    private String region_lv1;
    private String region_lv2;
    private String region_lv3;
    private String address;
    private String mobile;
    private String user_name;
    private String consignee;
    /**
     * Stored as an int. isDefault treats only the value 1 as the default address, and setDefault
     * writes 1 or 0.
     */
    private int is_default;
    /**
     * Raw JSON array text. Only its first object is read, and that object supplies the region ids.
     */
    private String address_json;

    /**
     * These ids come either from address_json through parseRegion or from their setters. A later
     * parse overwrites them.
     */
    private String region_lv1_id;
    private String region_lv2_id;
    private String region_lv3_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRegion_lv1() {
        return region_lv1;
    }

    public void setRegion_lv1(String region_lv1) {
        this.region_lv1 = region_lv1;
    }

    public String getRegion_lv2() {
        return region_lv2;
    }

    public void setRegion_lv2(String region_lv2) {
        this.region_lv2 = region_lv2;
    }

    public String getRegion_lv3() {
        return region_lv3;
    }

    public void setRegion_lv3(String region_lv3) {
        this.region_lv3 = region_lv3;
    }


    public String getAddress_json() {
        return address_json;
    }

    public void setAddress_json(String address_json) {
        this.address_json = address_json;
        // The ids are parsed as soon as the JSON is set, so they follow the latest address_json.
        parseRegion(address_json);
    }

    /**
     * Reads the first array element's "region_lv1", "region_lv2" and "region_lv3" keys. For
     * example, [{"region_lv1":"11","region_lv2":"1101","region_lv3":"110101"}] sets the ids to
     * "11", "1101" and "110101". A null or empty array leaves the ids as they were. Malformed JSON
     * or a missing key throws JSONException, which is only logged. The keys are read in order, so
     * ids assigned before the failing key keep their new values.
     */
    private void parseRegion(String address_json) {
        if (address_json == null)
            return;
        try {
            JSONArray array = new JSONArray(address_json);
            if (array.length() > 0) {
                JSONObject object = array.getJSONObject(0);
                region_lv1_id = object.getString("region_lv1");
                region_lv2_id = object.getString("region_lv2");
                region_lv3_id = object.getString("region_lv3");
            }
        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }


    public AddressBean() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRegion_lv1_id() {
        // Covers a bean whose address_json was filled without going through setAddress_json. If
        // the first id is empty, the ids are parsed again before being returned.
        if (StringUtils.isEmpty(region_lv1_id))
            parseRegion(address_json);
        return region_lv1_id;
    }


    public String getRegion_lv2_id() {
        // The re-parse here and in getRegion_lv3_id depends on region_lv1_id, not on this getter's
        // own id. A set lv1 id with an empty lv2 id therefore does not trigger a parse.
        if (StringUtils.isEmpty(region_lv1_id))
            parseRegion(address_json);
        return region_lv2_id;
    }

    public String getRegion_lv3_id() {
        if (StringUtils.isEmpty(region_lv1_id))
            parseRegion(address_json);
        return region_lv3_id;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them, because Parcel values have
     * no names. Swapping two readString calls would silently swap those fields.
     */
    protected AddressBean(Parcel in) {
        this.id = in.readInt();
        this.region_lv1 = in.readString();
        this.region_lv2 = in.readString();
        this.region_lv3 = in.readString();
        this.address_json = in.readString();
        this.mobile = in.readString();
        this.user_name = in.readString();
        this.consignee = in.readString();
        this.is_default = in.readInt();
        this.address = in.readString();
        this.region_lv1_id = in.readString();
        this.region_lv2_id = in.readString();
        this.region_lv3_id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the layout that the Parcel constructor reads back.
        dest.writeInt(this.id);
        dest.writeString(this.region_lv1);
        dest.writeString(this.region_lv2);
        dest.writeString(this.region_lv3);
        dest.writeString(this.address_json);
        dest.writeString(this.mobile);
        dest.writeString(this.user_name);
        dest.writeString(this.consignee);
        dest.writeInt(this.is_default);
        dest.writeString(this.address);
        dest.writeString(this.region_lv1_id);
        dest.writeString(this.region_lv2_id);
        dest.writeString(this.region_lv3_id);
    }

    public static final Parcelable.Creator<AddressBean> CREATOR = new Parcelable.Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    public String getFullAddress() {
        // Plain string concatenation turns a null part into the text "null". For example, "A",
        // null, "C" gives "AnullC", whereas getAllAddress gives "AC".
        return region_lv1 + region_lv2 + region_lv3;
    }

    /**
     * The picked region names joined with no separator, leaving out any that is not set.
     */
    public String getAllAddress() {
        StringBuilder builder = new StringBuilder();
        if (region_lv1 != null) builder.append(region_lv1);
        if (region_lv2 != null) builder.append(region_lv2);
        if (region_lv3 != null) builder.append(region_lv3);
        return builder.toString();
    }

    public void setRegion_lv1_id(String region_lv1_id) {
        this.region_lv1_id = region_lv1_id;
    }

    public void setRegion_lv2_id(String region_lv2_id) {
        this.region_lv2_id = region_lv2_id;
    }

    public void setRegion_lv3_id(String region_lv3_id) {
        this.region_lv3_id = region_lv3_id;
    }

    public boolean isDefault() {
        // Any value other than 1, including 0 or 2, counts as not default.
        return is_default == 1;
    }

    public void setDefault(boolean isDefault) {
        this.is_default = isDefault ? 1 : 0;
    }
}
