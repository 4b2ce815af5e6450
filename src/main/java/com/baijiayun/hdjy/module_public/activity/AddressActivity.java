/*
 * Lists the user's saved addresses through AddressPresenter and lets them add, edit, delete or set
 * a default. processLogic asks the presenter for the list, and the presenter answers through the
 * view callbacks such as showLoadView, dataSuccess and showNoData. Delete and set-default go to
 * the presenter with a row position, which comes back through deleteAddress and setAddressDefault.
 * Add and edit open AddressEditActivity for a result. A new address reloads the whole list, while
 * an edit replaces only its row. When started with a non-empty "select_address" extra, tapping a
 * row returns that address to the caller.
 */
package com.baijiayun.hdjy.module_public.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_public.R;
import com.baijiayun.hdjy.module_public.adapter.AddressAdapter;
import com.baijiayun.hdjy.module_public.mvp.contract.AddressContact;
import com.baijiayun.hdjy.module_public.mvp.presenter.AddressPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.address.bean.AddressBean;
import com.nj.baijiayun.module_common.widget.BJYDialogFactory;
import com.nj.baijiayun.module_common.widget.dialog.CommonMDDialog;

import java.util.List;

@Route(path = "/public/address")
public class AddressActivity extends BjyMvpActivity<AddressContact.IAddressPresenter>
        implements AddressContact.IAddressView {
    /**
     * The two request codes tell apart the two launches of AddressEditActivity in
     * onActivityResult, so they must stay different.
     */
    private static final int REQ_ADD_ADDRESS = 0x20;
    private static final int REQ_EDIT_ADDRESS = 0x10;

    private TopBarView mTopBarView;
    private MultipleStatusView mMultipleStateView;
    private RecyclerView mRecyclerView;

    private AddressAdapter mAdapter;
    /**
     * The empty layout is shown and hidden by hand, apart from the MultipleStatusView states.
     */
    private RelativeLayout emptyLayput;
    private CommonMDDialog deleteDialog;
    /**
     * Set only in processLogic. While false, row taps do nothing.
     */
    private boolean isSelectAddress = false;

    @Override
    protected AddressContact.IAddressPresenter onCreatePresenter() {
        return new AddressPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_address);
        mMultipleStateView = getViewById(R.id.multiplestatusview);
        mMultipleStateView.setContentViewResId(R.layout.basic_recycler_layout);
        mTopBarView = getViewById(R.id.topbarview);
        mRecyclerView = getViewById(R.id.recyclerView);
        int padding10DP = DensityUtil.dp2px(10);
        mRecyclerView.setPadding(0, padding10DP, 0, padding10DP);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new CommonLineDividerDecoration(this, LinearLayoutManager.VERTICAL).setLineWidthDp(10));
        mAdapter = new AddressAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        emptyLayput = getViewById(R.id.rl_empty);
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // The action codes come from TopBarView: 2 is the back button and 3 the right-hand
                // text.
                switch (action) {
                    // back button
                    case 2:
                        onBackPressed();
                        break;
                    // right text: add a new address
                    case 3:
                        Intent intent = new Intent(AddressActivity.this, AddressEditActivity.class);
                        startActivityForResult(intent, REQ_ADD_ADDRESS);
                        break;
                    default:
                        break;
                }
            }
        });

        mMultipleStateView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads the whole list from the presenter.
                mPresenter.getAddressList();
            }
        });

        mAdapter.setOnAddressListener(new AddressAdapter.OnAddressListener() {
            @Override
            public void onDeleteClick(final int position, final AddressBean addressBean) {
                //删除地址
                deleteDialog = BJYDialogFactory.buildMDDialog(AddressActivity.this)
                        .setContentTxt(R.string.public_address_deleta_tip)
                        .setPositiveTxt(R.string.common_confirm)
                        .setNegativeTxt(R.string.common_cancel)
                        .setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
                            @Override
                            public void positiveClick() {
                                // The position and id are captured from the clicked row. The
                                // presenter is given the position so the row can be removed
                                // through deleteAddress.
                                mPresenter.handleDelete(position, addressBean.getId());
                                // The dialog is kept in a field so this listener can dismiss it.
                                // Each delete click builds a new dialog and replaces the
                                // reference.
                                deleteDialog.dismiss();
                            }
                        });
                deleteDialog.show();
            }

            @Override
            public void onEditClick(int position, AddressBean addressBean) {
                //编辑地址
                Intent intent = new Intent(AddressActivity.this, AddressEditActivity.class);
                // The row index goes along with the bean. AddressEditActivity sends it back in
                // finishSave, so onActivityResult knows which row to update.
                intent.putExtra(AddressEditActivity.EXTRA_ADDRESS, addressBean);
                intent.putExtra(AddressEditActivity.EXTRA_POSITION, position);
                startActivityForResult(intent, REQ_EDIT_ADDRESS);
            }

            @Override
            public void onSetDefaultClick(int position, AddressBean addressBean) {
                //设置默认地址
                mPresenter.handleSetDefault(position, addressBean.getId());
            }
        });

        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<AddressBean>() {
            @Override
            public void onItemClick(int index, View v, AddressBean data) {
                if(isSelectAddress){
                    Intent intent = new Intent();
                    // The caller must read the result under the same "address" key.
                    intent.putExtra("address",data);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Only whether the value is present matters: any non-empty string turns on select mode.
        String selectAddress = getIntent().getStringExtra("select_address");
        if(!StringUtils.isEmpty(selectAddress)){
            isSelectAddress = true;
        }
        mPresenter.getAddressList();
    }

    @Override
    public void showLoadView() {
        mMultipleStateView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        mMultipleStateView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        // This only shows the empty layout. It does not hide the list or change the status view.
        emptyLayput.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorData() {
        mMultipleStateView.showError();
    }

    @Override
    public void dataSuccess(List<AddressBean> addressBeanList) {
        mMultipleStateView.showContent();
        mRecyclerView.setVisibility(View.VISIBLE);
        // Hides an empty layout left over from an earlier showNoData or delete.
        emptyLayput.setVisibility(View.GONE);
        //填充
        mAdapter.addAll(addressBeanList, true);
    }

    @Override
    public void deleteAddress(int position) {
        // The empty layout is shown whenever the adapter's delete reports true.
        if (mAdapter.delete(position)) {
            emptyLayput.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setAddressDefault(int position) {
        mAdapter.setDefault(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit or add leaves the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            //新增地址保存成功
            if (requestCode == REQ_ADD_ADDRESS) {
                // A new address has no row yet, so the whole list is fetched again.
                mPresenter.getAddressList();
            }
            if (requestCode == REQ_EDIT_ADDRESS) {
                // -1 is the fallback when the extra is missing. AddressEditActivity returns a
                // position only if it received one, and every edit launched here sends one.
                int position = data.getIntExtra(AddressEditActivity.EXTRA_POSITION, -1);
                if (position != -1) {
                    mAdapter.handleChanged(position, (AddressBean) data.getParcelableExtra(AddressEditActivity.EXTRA_ADDRESS));
                }
            }
        }
    }

}
