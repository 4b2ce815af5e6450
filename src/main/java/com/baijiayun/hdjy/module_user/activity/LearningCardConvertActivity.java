/*
 * Redeems a learning card from the number and password the user types, sending the request through
 * the presenter made in onCreatePresenter. showSetAddressDialog and showAddressDialog are view
 * callbacks. The first opens the address picker for a result under REQ_SELECT_ADDRESS.
 * onActivityResult passes the picked AddressBean to the presenter's handleSelectAddress. The
 * confirm button of showAddressDialog runs convert again with the same two fields. convertSuccess
 * closes the screen with RESULT_OK.
 */
package com.baijiayun.hdjy.module_user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_user.R;
import com.baijiayun.hdjy.module_user.mvp.contract.LearningCardConvertContract;
import com.baijiayun.hdjy.module_user.mvp.presenter.LearningCardConvertPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.address.bean.AddressBean;
import com.nj.baijiayun.module_common.widget.BJYDialogFactory;
import com.nj.baijiayun.module_common.widget.dialog.CommonMDDialog;

/**
 * 兑换学习卡：卡号 + 密码。卡里有实物时（错误码 210）先去选收货地址，确认地址后再兑换。
 * 兑换成功返回 RESULT_OK，学习卡列表据此刷新。
 */
public class LearningCardConvertActivity extends BjyMvpActivity<LearningCardConvertContract.ILearningCardConvertPresenter> implements LearningCardConvertContract.ILearningCardConvertView {

    /**
     * Request code that ties the picker started in showSetAddressDialog to the check in
     * onActivityResult; a result with any other code is ignored here.
     */
    private static final int REQ_SELECT_ADDRESS = 23;

    private TopBarView mTopBarView;
    private EditText mNumberEt;
    private EditText mPasswordEt;

    @Override
    protected LearningCardConvertContract.ILearningCardConvertPresenter onCreatePresenter() {
        return new LearningCardConvertPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_learning_card_convert);
        mTopBarView = getViewById(R.id.topbarview);
        mNumberEt = getViewById(R.id.et_card_number);
        mPasswordEt = getViewById(R.id.et_card_password);
        mTopBarView.getCenterTextView().setText(R.string.user_learning_card_convert);
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        findViewById(R.id.btn_convert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convert();
            }
        });
    }

    /**
     * Both fields are read trimmed, so input of only spaces counts as empty and gives a toast
     * instead of a request. The convert button and the address dialog's confirm button both call
     * this, so the fields are re-read and re-checked each time rather than captured when the
     * dialog opened.
     */
    private void convert() {
        String number = mNumberEt.getText().toString().trim();
        String password = mPasswordEt.getText().toString().trim();
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(password)) {
            showToastMsg(getString(R.string.user_learning_card_empty));
            return;
        }
        mPresenter.convertLearningCard(number, password);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass. A cancelled picker or a null Intent leaves the presenter
        // untouched, so nothing more happens in the address flow.
        if (requestCode == REQ_SELECT_ADDRESS && resultCode == RESULT_OK && data != null) {
            // The picker returns its choice as a Parcelable under "address"; a null bean also
            // skips the presenter.
            AddressBean addressBean = data.getParcelableExtra("address");
            if (addressBean != null) {
                mPresenter.handleSelectAddress(addressBean);
            }
        }
    }

    /**
     * 显示选中的地址，确认后带上地址再兑换，取消则清掉地址
     */
    @Override
    public void showAddressDialog(AddressBean addressBean) {
        // The address line joins getAllAddress and getAddress directly, with no separator; the
        // consignee and mobile fill the first two format arguments.
        BJYDialogFactory.buildMDDialog(this)
                .setTitleTxt(R.string.user_learning_card_address_title)
                .setContentTxt(getString(R.string.user_learning_card_address, addressBean.getConsignee(),
                        addressBean.getMobile(), addressBean.getAllAddress() + addressBean.getAddress()))
                .setNegativeTxt(R.string.common_cancel)
                .setPositiveTxt(R.string.user_learning_card_convert)
                .setOnNegativeClickListener(new CommonMDDialog.OnNegativeClickListener() {
                    @Override
                    public void negativeClick() {
                        mPresenter.cancelConvert();
                    }
                })
                .setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
                    @Override
                    public void positiveClick() {
                        // Going through convert means the empty-field check runs again before the
                        // presenter is asked.
                        convert();
                    }
                }).show();
    }

    /**
     * 卡里有实物需要收货地址：去地址列表选一个
     */
    @Override
    public void showSetAddressDialog() {
        // Only a positive listener is set. Cancelling this dialog does not notify the presenter,
        // unlike the address dialog whose cancel calls cancelConvert.
        BJYDialogFactory.buildMDDialog(this)
                .setTitleTxt(R.string.common_tip)
                .setContentTxt(R.string.user_learning_card_need_address)
                .setNegativeTxt(R.string.common_cancel)
                .setPositiveTxt(R.string.user_learning_card_select_address)
                .setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
                    @Override
                    public void positiveClick() {
                        // The "select_address" extra opens the address route in selection mode.
                        // navigation with a request code makes its result come back to
                        // onActivityResult.
                        ARouter.getInstance().build("/public/address")
                                .withString("select_address", "select")
                                .navigation(LearningCardConvertActivity.this, REQ_SELECT_ADDRESS);
                    }
                }).show();
    }

    @Override
    public void convertSuccess() {
        showToastMsg(getString(R.string.user_learning_card_convert_success));
        // RESULT_OK is set before finish so the caller receives it; no data Intent is attached.
        setResult(RESULT_OK);
        finish();
    }
}
