/*
 * Shows the page opened by the /pay/success route after a completed payment. processLogic parses
 * the order id extra and asks the presenter for related info. showDialog turns a CodeBean into a
 * dialog showing a code image and a copy button. The copy button puts text on the clipboard, opens
 * WeChat, and closes the dialog. The bottom button sends the user to the main layout with
 * paySuccess=1 and posts "switch_my_learn" on RxBus.
 */
package com.baijiayun.hdjy.module_order.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.basic.widget.dialog.CommonDialog;
import com.baijiayun.hdjy.module_order.R;
import com.baijiayun.hdjy.module_order.mvp.contract.PaySuccessContract;
import com.baijiayun.hdjy.module_order.mvp.presenter.PaySuccessPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.bean.CodeBean;
import com.nj.baijiayun.module_common.widget.BJYDialogFactory;

@Route(path = "/pay/success")
public class PaySuccessActivity extends BjyMvpActivity<PaySuccessPresenter> implements PaySuccessContract.PaySuccessView {
    private TopBarView topBarView;
    private TextView textView;

    @Override
    protected PaySuccessPresenter onCreatePresenter() {
        return new PaySuccessPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.order_pay_success_view);
        topBarView = this.<TopBarView>getViewById(R.id.top_bar_view);
        textView = getViewById(R.id.btn_txt);
    }

    @Override
    protected void registerListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates with the int extra paySuccess set to 1, then broadcasts the plain
                // string event for any RxBus subscriber listening for it.
                ARouter.getInstance().build("/main/mainlayout")
                        .withInt("paySuccess",1)
                        .navigation();
                RxBus.getInstanceBus().post("switch_my_learn");
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // getExtras() must be non-null here. The "0" default applies only when extras exist but
        // lack orderId. Integer.valueOf throws NumberFormatException on a non-numeric value.
        // PayOrderActivity always sends String.valueOf of an int, which can be "-1".
        String s = getIntent().getExtras().getString("orderId", "0");
        mPresenter.getInfo(Integer.valueOf(s));
    }

    @Override
    public void showDialog(final CodeBean bean) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.order_code_dialog_layout, null);
        TextView title = (TextView) dialogView.findViewById(R.id.title);
        TextView codeTxt = (TextView) dialogView.findViewById(R.id.code_txt);
        ImageView codeImg = (ImageView) dialogView.findViewById(R.id.code_img);
        TextView codeBtn = (TextView) dialogView.findViewById(R.id.code_btn);
        ImageView closeImg = (ImageView) dialogView.findViewById(R.id.close_img);
        // type 2: official account, otherwise a personal WeChat id
        if (bean.getType() == 2) {
            title.setVisibility(View.GONE);
            codeTxt.setText(bean.getTitle());
            // For type 2 the large text shows the bean title. Any other type shows the title above
            // and the code number as the large text.
            codeBtn.setText("复制公众号");
        } else {
            title.setText(bean.getTitle());
            title.setVisibility(View.VISIBLE);
            codeTxt.setText(bean.getCodeNum());
            codeBtn.setText("复制微信号");
        }

        GlideManager.getInstance().setCommonPhoto(codeImg, this, bean.getImgUrl());
        final CommonDialog commonDialog = BJYDialogFactory.buildCommonDialog(this);
        // The dialog is sized by scale factors: 0.6 for maximum height and 0.7 for width.
        commonDialog.setCustomView(dialogView)
                .setMaxHeightScale(0.6f)
                .setWidthScale(0.7f);
        commonDialog.show();
        codeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copied text is not always the text on screen. It is getCodeNum() by default,
                // and getCopyTitle() for type 2 instead of the displayed title.
                String numberTxt = bean.getCodeNum();
                if(bean.getType() == 2){
                    numberTxt = bean.getCopyTitle();
                }
                copyCode(numberTxt);
                openWxChat();
                commonDialog.dismiss();
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
    }

    private void openWxChat() {
        Intent intent = new Intent();
        // Targets the WeChat launcher activity explicitly by package and class. If that app is not
        // installed, startActivity throws ActivityNotFoundException.
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK starts WeChat in its own task rather than on top of this activity's stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);

        startActivity(intent);
    }

    private void copyCode(String numberTxt) {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // "Label" is only the clip's description. numberTxt is what gets pasted, and
        // setPrimaryClip replaces anything already on the clipboard.
        ClipData mClipData = ClipData.newPlainText("Label", numberTxt);
        cm.setPrimaryClip(mClipData);
        showToastMsg("已复制到剪切板");
    }
}
