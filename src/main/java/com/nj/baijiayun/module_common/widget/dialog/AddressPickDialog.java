/*
 * A bottom dialog with three linked lists for province, city and district. Choosing a province
 * fills the city list and selects a city, which in turn fills the district list. Each level falls
 * back to its first entry. The region tree is parsed from an asset once per process and shared by
 * every dialog. Confirm reports names and ids of the checked entries to the listener and closes
 * the dialog.
 */
package com.nj.baijiayun.module_common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baijiayun.basic.helper.LocalDataJsonHelper;
import com.nj.baijiayun.module_common.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 省 / 市 / 区 三级地址选择（底部弹出）。
 * The regions come from the asset {@link #REGION_ASSET}: a JSON array of
 * {"id":"110000","name":"北京市","children":[{"id":..,"name":..,"children":[..]}]}, three levels deep.
 */
public class AddressPickDialog extends Dialog {
    public static final String REGION_ASSET = "common_region.json";
    /**
     * Shared by all dialogs once loaded successfully, and guarded by the lock on getRegions.
     */
    private static List<RegionBean> sRegions;

    private ListView mProvinceLv;
    private ListView mCityLv;
    private ListView mDistrictLv;
    private RegionAdapter mProvinceAdapter;
    private RegionAdapter mCityAdapter;
    private RegionAdapter mDistrictAdapter;
    private OnAddressPickListener mOnAddressPickListener;

    public AddressPickDialog(@NonNull Context context) {
        super(context, R.style.CommonBottomSheetDialog);
        setContentView(R.layout.common_dialog_address_pick);
        setCanceledOnTouchOutside(true);
        // Gravity and full width are set after setContentView, on the window's attributes, so the
        // sheet spans the screen at the bottom.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        mProvinceLv = findViewById(R.id.lv_province);
        mCityLv = findViewById(R.id.lv_city);
        mDistrictLv = findViewById(R.id.lv_district);
        mProvinceAdapter = new RegionAdapter();
        mCityAdapter = new RegionAdapter();
        mDistrictAdapter = new RegionAdapter();
        mProvinceLv.setAdapter(mProvinceAdapter);
        mCityLv.setAdapter(mCityAdapter);
        mDistrictLv.setAdapter(mDistrictAdapter);

        mProvinceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on a province passes no names, so its first city and first district are
                // chosen.
                selectProvince(position, null, null);
            }
        });
        mCityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCity(position, null);
            }
        });
        mDistrictLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The district list only records the tap; nothing below it depends on the
                // district.
                mDistrictLv.setItemChecked(position, true);
            }
        });
        findViewById(R.id.tv_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        // Starts with the first province, city and district checked, so a confirm without any tap
        // still reports a full address.
        mProvinceAdapter.setList(getRegions());
        selectProvince(0, null, null);
    }

    /**
     * Preselects the regions with these names; a null or unknown name falls back to the first entry
     * of its level.
     */
    public AddressPickDialog init(String province, String city, String district) {
        // Example: init("X", "Y", null) with no province named X checks the first province, looks
        // for Y among that province's cities, and checks the first district.
        int position = indexOfName(mProvinceAdapter.list, province);
        selectProvince(position < 0 ? 0 : position, city, district);
        return this;
    }

    public AddressPickDialog setOnAddressPickListener(OnAddressPickListener listener) {
        mOnAddressPickListener = listener;
        return this;
    }

    private void selectProvince(int position, String city, String district) {
        // An empty region list gives a null province. The city and district lists are then
        // emptied, and confirm returns without reporting anything.
        RegionBean province = mProvinceAdapter.getItem(position);
        if (province != null) {
            mProvinceLv.setItemChecked(position, true);
            mProvinceLv.setSelection(position);
        }
        mCityAdapter.setList(province == null ? null : province.getChildren());
        int cityPosition = indexOfName(mCityAdapter.list, city);
        selectCity(cityPosition < 0 ? 0 : cityPosition, district);
    }

    private void selectCity(int position, String district) {
        RegionBean city = mCityAdapter.getItem(position);
        // Choices are cleared before the list is refilled, so a position checked in the old list
        // does not stay checked in the new one.
        mCityLv.clearChoices();
        if (city != null) {
            mCityLv.setItemChecked(position, true);
            mCityLv.setSelection(position);
        }
        mDistrictAdapter.setList(city == null ? null : city.getChildren());
        mDistrictLv.clearChoices();
        int districtPosition = indexOfName(mDistrictAdapter.list, district);
        if (districtPosition < 0) {
            districtPosition = 0;
        }
        // The check is skipped when the city has no districts, which leaves the district list with
        // nothing checked.
        if (mDistrictAdapter.getItem(districtPosition) != null) {
            mDistrictLv.setItemChecked(districtPosition, true);
            mDistrictLv.setSelection(districtPosition);
        }
    }

    private void confirm() {
        // getCheckedItemPosition gives -1 when nothing is checked, and getItem turns that into
        // null.
        RegionBean province = mProvinceAdapter.getItem(mProvinceLv.getCheckedItemPosition());
        RegionBean city = mCityAdapter.getItem(mCityLv.getCheckedItemPosition());
        RegionBean district = mDistrictAdapter.getItem(mDistrictLv.getCheckedItemPosition());
        if (province == null || city == null) {
            // Without a province or city the dialog stays open and the listener is not called.
            return;
        }
        if (mOnAddressPickListener != null) {
            // A city without districts reports the city again as the third level.
            RegionBean third = district == null ? city : district;
            mOnAddressPickListener.onAddressPick(province.getName(), province.getId(),
                    city.getName(), city.getId(), third.getName(), third.getId());
        }
        dismiss();
    }

    private static int indexOfName(List<RegionBean> list, String name) {
        // Exact, case-sensitive match on the name, returning the first hit; a null list or name
        // counts as not found.
        if (list == null || name == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (name.equals(list.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Parsed once from the asset and kept; an unreadable asset gives an empty list.
     */
    private static synchronized List<RegionBean> getRegions() {
        if (sRegions == null) {
            try {
                // A null parse result is cached as an empty list. An exception is not cached, so
                // the next dialog tries to read the asset again.
                RegionBean[] regions = LocalDataJsonHelper.loadFromAssetFile(REGION_ASSET, RegionBean[].class);
                // Arrays.asList gives a fixed-size list backed by the parsed array, which every
                // dialog then shares.
                sRegions = regions == null ? new ArrayList<RegionBean>() : Arrays.asList(regions);
            } catch (Exception e) {
                e.printStackTrace();
                return new ArrayList<>();
            }
        }
        return sRegions;
    }

    /**
     * Names and ids in level order: province, city, district.
     */
    public interface OnAddressPickListener {
        void onAddressPick(String provinceName, String provinceId, String cityName, String cityId,
                           String districtName, String districtId);
    }

    /**
     * 一个地区（省、市或区），children 是下一级。
     */
    public static class RegionBean {
        /**
         * Filled by Gson from the asset's id, name and children keys; children is null or absent
         * on the last level.
         */
        private String id;
        private String name;
        private List<RegionBean> children;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<RegionBean> getChildren() {
            return children;
        }

        public void setChildren(List<RegionBean> children) {
            this.children = children;
        }
    }

    private class RegionAdapter extends BaseAdapter {
        private List<RegionBean> list = new ArrayList<>();

        /**
         * A null list becomes empty, so getCount and getItem never see null.
         */
        void setList(List<RegionBean> list) {
            this.list = list == null ? new ArrayList<RegionBean>() : list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Null outside the list, so an unchecked list (-1) gives null.
         */
        @Override
        public RegionBean getItem(int position) {
            // Bounds-checked because positions come both from taps and from
            // getCheckedItemPosition, which may be -1.
            return position >= 0 && position < list.size() ? list.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The recycled view is cast straight to TextView, so the item layout's root must
                // be a TextView.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.common_item_picker_text, parent, false);
            }
            ((TextView) convertView).setText(list.get(position).getName());
            return convertView;
        }
    }
}
