/*
 * A form for creating or editing a shipping address: name, phone, a region chosen in a picker
 * dialog and a detail line. processLogic hands the incoming bean to the presenter; it is null when
 * AddressActivity opens the form for a new address. Tapping the region goes presenter, then
 * showAddressPick, then the dialog, then handleAddressPicked, then showFullAddress. Save checks
 * that all four fields are non-empty and calls the presenter, which ends in finishSave returning
 * the bean and the original row position with RESULT_OK. The contacts button asks for
 * READ_CONTACTS, then picks a phone entry and fills in the name and phone.
 */
package com.baijiayun.hdjy.module_public.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.utils.StatusBarUtil;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_public.R;
import com.baijiayun.hdjy.module_public.mvp.contract.AddressEditContact;
import com.baijiayun.hdjy.module_public.mvp.presenter.AddressEditPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.address.bean.AddressBean;
import com.nj.baijiayun.module_common.widget.BJYDialogFactory;
import com.nj.baijiayun.module_common.widget.dialog.AddressPickDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class AddressEditActivity extends BjyMvpActivity<AddressEditContact.IAddressEditPresenter>
        implements AddressEditContact.IAddressEditView {
    /**
     * The contact picker is launched with the literal 2, which equals this value, so the two must
     * change together.
     */
    private static final int REQ_CONTRACT = 0x2;
    /**
     * These extra keys are shared with AddressActivity, both in the launching Intent and in the
     * result Intent.
     */
    public static final String EXTRA_POSITION = "extra_position";
    public static final String EXTRA_ADDRESS = "extra_address";

    private TopBarView mTopBarView;
    private LinearLayout contactLayout;
    private EditText nameEt, phoneEt, detailAddressEt;
    private TextView addressTv;

    @Override
    protected AddressEditContact.IAddressEditPresenter onCreatePresenter() {
        return new AddressEditPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_address_edit);
        StatusBarUtil.setStatusBarColor(this);
        mTopBarView = (TopBarView) findViewById(R.id.topbarview);
        contactLayout = findViewById(R.id.ll_contact);
        nameEt = findViewById(R.id.et_name);
        phoneEt = findViewById(R.id.et_phone);
        detailAddressEt = findViewById(R.id.et_detail_address);
        addressTv = findViewById(R.id.tv_address);
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                switch (action) {
                    // back button
                    case 2:
                        onBackPressed();
                        break;
                    // right text: save the address
                    case 3:

                        // Trimming makes input that is only whitespace count as empty.
                        String name = nameEt.getText().toString().trim();
                        String phone = phoneEt.getText().toString().trim();
                        String address = detailAddressEt.getText().toString().trim();
                        String fullAddress = addressTv.getText().toString().trim();
                        // The region text is only checked here. It is not passed to
                        // handleSaveAddress.
                        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(phone)
                                || StringUtils.isEmpty(address) || StringUtils.isEmpty(fullAddress)) {
                            showToastMsg(getString(R.string.public_address_empty_tip));
                        } else {
                            mPresenter.handleSaveAddress(name, phone, address);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        contactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取通信录运行时权限
                RxPermissions rxPermissions = new RxPermissions(AddressEditActivity.this);
                rxPermissions.request(Manifest.permission.READ_CONTACTS)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    //跳转通信录
                                    Intent intent = new Intent();
                                    // A PICK action with the phone_v2 directory type lets the user
                                    // choose a single phone-number row. Its URI comes back in
                                    // onActivityResult.
                                    intent.setAction("android.intent.action.PICK");
                                    intent.addCategory("android.intent.category.DEFAULT");
                                    intent.setType("vnd.android.cursor.dir/phone_v2");
                                    startActivityForResult(intent, 2);
                                }
                            }
                        });

            }
        });

        addressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //地址选择器
                mPresenter.handleAddressPick();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        AddressBean addressBean = getIntent().getParcelableExtra(EXTRA_ADDRESS);
        // The bean is null for a new address, and the presenter receives it as is.
        mPresenter.handleExtra(addressBean);
    }

    @Override
    public void showAddress(AddressBean addressBean) {
        nameEt.setText(addressBean.getUser_name());
        phoneEt.setText(addressBean.getMobile());
        addressTv.setText(addressBean.getFullAddress());
        // The detail field is filled from getConsignee.
        detailAddressEt.setText(addressBean.getConsignee());
    }

    @Override
    public void showAddressPick(String province, String city, String country) {
        BJYDialogFactory.buildAddressPickDialog(this)
                .init(province, city, country)
                .setOnAddressPickListener(new AddressPickDialog.OnAddressPickListener() {
                    @Override
                    public void onAddressPick(String province, String city, String country, String town,
                                              String protocolProvince, String protocolCity) {
                        mPresenter.handleAddressPicked(province, city, country, town,
                                protocolProvince, protocolCity);
                    }
                }).show();
    }

    @Override
    public void showFullAddress(String fullAddress) {
        addressTv.setText(fullAddress);
    }

    @Override
    public void finishSave(AddressBean addressBean) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ADDRESS, addressBean);
        // The position is sent back only if the launch carried one. A new address returns none,
        // and AddressActivity then reloads its list.
        int position = getIntent().getIntExtra(EXTRA_POSITION, -1);
        if (position != -1) {
            intent.putExtra(EXTRA_POSITION, position);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. A cancelled pick is handled by the null-data check that
        // follows.
        if (requestCode == REQ_CONTRACT) {
            if (data != null) {
                Uri uri = data.getData();
                String name = null;
                //获取手机电话
                String tempPhone = null;
                //获取内容解析者对象
                ContentResolver resolver = getContentResolver();
                Cursor cursor = null;
                //游标初始化的为电话的Uri
                if (uri != null) {
                    // Only the display-name and number columns of the picked phone row are read.
                    cursor = resolver.query(uri,
                            new String[]{
                                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                    ContactsContract.CommonDataKinds.Phone.NUMBER
                            },
                            null, null, null);
                }

                if (cursor != null) {
                    // If the cursor has several rows, the last one's values win.
                    while (cursor.moveToNext()) {
                        //取出联系人名字
                        int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                        name = cursor.getString(nameFieldColumnIndex);
                        //取出电话号码
                        int phoneFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        tempPhone = cursor.getString(phoneFieldColumnIndex);
                    }
                    cursor.close();
                }

                String phone;
                if (tempPhone != null) {
                    // Hyphens become spaces and then all spaces are removed. Example: "555-123
                    // 4567" becomes "555 123 4567" and then "5551234567". Other characters, such
                    // as a plus sign, are kept.
                    String tempPhone1 = tempPhone.replaceAll("-", " ");
                    phone = tempPhone1.replaceAll(" ", "");
                } else {
                    phone = tempPhone;
                }
                // If nothing was read, both values are null and the fields are cleared.
                nameEt.setText(name);
                phoneEt.setText(phone);
            }
        }
    }
}
