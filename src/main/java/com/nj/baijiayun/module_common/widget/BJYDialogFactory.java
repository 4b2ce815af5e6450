/*
 * Static factory methods that each build a fresh dialog of one kind from a Context. Callers
 * configure it and show it themselves. There is no caching, so two calls give two separate
 * dialogs.
 */
package com.nj.baijiayun.module_common.widget;

import android.content.Context;

import com.baijiayun.basic.widget.dialog.CommonDialog;
import com.nj.baijiayun.module_common.widget.dialog.AddressPickDialog;
import com.nj.baijiayun.module_common.widget.dialog.CommonBottomDialog;
import com.nj.baijiayun.module_common.widget.dialog.CommonGridViewDialog;
import com.nj.baijiayun.module_common.widget.dialog.CommonListDialog;
import com.nj.baijiayun.module_common.widget.dialog.CommonMDDialog;
import com.nj.baijiayun.module_common.widget.dialog.LoadingDialog;

/**
 * 各种通用弹窗的创建入口。Every call builds a new dialog; none is shown yet.
 */
public class BJYDialogFactory {

    public static LoadingDialog buildLoadingDialog(Context context) {
        // Builds a new loading dialog bound to the given context. Like every other method here, it
        // only constructs the dialog.
        return new LoadingDialog(context);
    }

    public static CommonMDDialog buildMDDialog(Context context) {
        return new CommonMDDialog(context);
    }

    public static CommonListDialog buildCommonListDialog(Context context) {
        return new CommonListDialog(context);
    }

    public static CommonGridViewDialog buildCommonGridViewDialog(Context context) {
        return new CommonGridViewDialog(context);
    }

    public static CommonBottomDialog buildCommonBottomDialog(Context context) {
        return new CommonBottomDialog(context);
    }

    public static AddressPickDialog buildAddressPickDialog(Context context) {
        return new AddressPickDialog(context);
    }

    public static CommonDialog buildCommonDialog(Context context) {
        return new CommonDialog(context);
    }
}
