/*
 * Shows the signed-in member's profile and membership details. processLogic asks the presenter for
 * member info, and the answer arrives in dataSuccess as the VIP data plus the logged-in user. That
 * fills the avatar, nickname, membership name, end date, discounts and rule. When the VIP data is
 * null, the membership label falls back to a no-membership text and the other membership rows are
 * hidden.
 */
package com.baijiayun.hdjy.module_user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_user.R;
import com.baijiayun.hdjy.module_user.bean.MemberBean;
import com.baijiayun.hdjy.module_user.mvp.contract.MemberCenterContract;
import com.baijiayun.hdjy.module_user.mvp.presenter.MemberCenterPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.bean.UserLoginBean;

/**
 * 会员中心（会员用户；非会员由 VipInterceptor 转到会员列表/开通页）：头像、昵称、会员类别、到期时间、折扣、规则
 */
@Route(path = "/user/membercenter")
public class MemberCenterActivity extends BjyMvpActivity<MemberCenterContract.IMemberCenterPresenter> implements MemberCenterContract.IMemberCenterView {

    private TopBarView mTopBarView;
    private ImageView mAvatarIv;
    private TextView mNameTv;
    private TextView mMemberNameTv;
    private TextView mEndTimeTv;
    private TextView mDiscountTv;
    private TextView mRuleTv;

    @Override
    protected MemberCenterContract.IMemberCenterPresenter onCreatePresenter() {
        return new MemberCenterPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_member_center);
        mTopBarView = getViewById(R.id.topbarview);
        mAvatarIv = getViewById(R.id.iv_avatar);
        mNameTv = getViewById(R.id.tv_name);
        mMemberNameTv = getViewById(R.id.tv_member_name);
        mEndTimeTv = getViewById(R.id.tv_end_time);
        mDiscountTv = getViewById(R.id.tv_discount);
        mRuleTv = getViewById(R.id.tv_rule);
        mTopBarView.getCenterTextView().setText(R.string.user_member_center);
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
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The info is requested once, from processLogic; this screen has no refresh control of its
        // own.
        mPresenter.getMemberInfo();
    }

    @Override
    public void dataSuccess(MemberBean.VipDataBean vipData, UserLoginBean user) {
        // user is dereferenced with no null check, so dataSuccess needs a non-null UserLoginBean
        // even when vipData is null; common_default_head is passed as the default picture.
        GlideManager.getInstance().setCommonPhoto(mAvatarIv, R.drawable.common_default_head, this, user.getUserAval(), false);
        mNameTv.setText(user.getUserNiceName());
        // 服务端已不是会员时没有 vip_data
        if (vipData == null) {
            // GONE rather than INVISIBLE collapses the three rows, so they take no space under the
            // membership label.
            mMemberNameTv.setText(R.string.user_member_none);
            mEndTimeTv.setVisibility(View.GONE);
            mDiscountTv.setVisibility(View.GONE);
            mRuleTv.setVisibility(View.GONE);
            return;
        }
        mMemberNameTv.setText(vipData.getClassify_name());
        // end_at goes through TimeUtils.getDate before it fills the user_member_end_time format.
        mEndTimeTv.setText(getString(R.string.user_member_end_time, TimeUtils.getDate(vipData.getEnd_at())));
        // Course discount and book discount fill the two arguments of user_member_discount in that
        // order; the store screen formats the same string the same way.
        mDiscountTv.setText(getString(R.string.user_member_discount, vipData.getCourse_discount(), vipData.getBook_discount()));
        mRuleTv.setText(vipData.getRule());
    }
}
