/*
 * A price row for a detail page that shows either a group-buy price, a normal price or a "free"
 * label by toggling the visibility of child text views inflated from one layout. setPrice and
 * setNormalPrice first check for an active group buy through showSpellGroup and return early when
 * it applies. Only otherwise do they hide the group views and pick between the numeric price and
 * the free label. setDelPrice and showSimpleFree adjust single parts of the row on their own.
 */
package com.nj.baijiayun.module_common.template.shopdetail;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.utils.PriceUtil;
import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.groupbuy.bean.GroupBuyBean;

public class PriceLayout extends LinearLayout {
  private TextView mPriceTv;
  private TextView mPriceFreeTv;
  private TextView mPriceSymbolTv;
  private TextView mVipLogoTv;
  private TextView mVipPriceTv;
  private TextView mVipPriceFreeTv;
  private TextView mGroupCountTv;
  private TextView mGroupOriginPriceTv;
  private TextView mDelPriceTv;

  public PriceLayout(Context context) {
    this(context, null);
  }

  public PriceLayout(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PriceLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.common_layout_price_layout, this);
    setOrientation(HORIZONTAL);
    mPriceTv = findViewById(R.id.tv_price);
    mPriceFreeTv = findViewById(R.id.tv_price_free);
    mPriceSymbolTv = findViewById(R.id.tv_price_symbol);
    mVipLogoTv = findViewById(R.id.tv_vip_logo);
    mVipPriceTv = findViewById(R.id.tv_vip_price);
    mVipPriceFreeTv = findViewById(R.id.tv_vip_price_free);
    mGroupCountTv = findViewById(R.id.tv_group_count);
    mGroupOriginPriceTv = findViewById(R.id.tv_group_origin_price);
    mDelPriceTv = findViewById(R.id.tv_del_price);

    // Setting the strike flag on the view's Paint strikes through any text later set on
    // mDelPriceTv, so setDelPrice needs no span; OR-ing keeps the paint's existing flags.
    mDelPriceTv.getPaint().setFlags(mDelPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
  }

  /**
   * 显示所有价格信息
   *
   * @param price
   * @param delPrice
   * @param salePrice
   * @param bean
   */
  public void setPrice(int price, int delPrice, int salePrice, GroupBuyBean bean) {
    // The whole row is made visible on every call, so a caller that hid it gets it back here.
    setVisibility(VISIBLE);

    if (showSpellGroup(price, bean)) return;

    mGroupOriginPriceTv.setVisibility(GONE);
    mGroupCountTv.setVisibility(GONE);


    // A price of 0 hides the number and currency symbol and shows the free label; any other value,
    // e.g. 1990, shows PriceUtil's formatting of it.
    boolean free = price == 0;
    mPriceTv.setVisibility(!free ? VISIBLE : GONE);
    mPriceSymbolTv.setVisibility(!free ? VISIBLE : GONE);
    mPriceFreeTv.setVisibility(!free ? GONE : VISIBLE);
    mPriceTv.setText(PriceUtil.getCommonPrice(price));
  }

  public void setDelPrice(int delPrice) {
    // No method in this class sets the struck-through price back to GONE once it is shown.
    mDelPriceTv.setVisibility(VISIBLE);
    mDelPriceTv.setText(getContext().getString(R.string.common_price_format, PriceUtil.getCommonPrice(delPrice)));
  }

  public void setNormalPrice(int price, GroupBuyBean bean) {
    setVisibility(VISIBLE);

    // Same branching as setPrice: the group-buy view wins over the normal price whenever
    // showSpellGroup returns true.
    if (showSpellGroup(price, bean)) return;

    mGroupOriginPriceTv.setVisibility(GONE);
    mGroupCountTv.setVisibility(GONE);

    boolean free = price == 0;
    mPriceTv.setVisibility(!free ? VISIBLE : GONE);
    mPriceSymbolTv.setVisibility(!free ? VISIBLE : GONE);
    mPriceFreeTv.setVisibility(!free ? GONE : VISIBLE);
    mPriceTv.setText(PriceUtil.getCommonPrice(price));
  }

  /**
   * Returns true after fully populating the group-buy views, with the spell price as the main
   * price and the passed price as a struck-out original price; returns false without touching any
   * view.
   */
  private boolean showSpellGroup(int price, GroupBuyBean bean) {
    // end_time is compared with the current epoch seconds, so an end of 1000 still shows at second
    // 1000 but not at 1001; an end_time of 0 counts as having no end.
    if (bean != null && (bean.getEnd_time() >= System.currentTimeMillis() / 1000 || bean.getEnd_time() == 0)) {
      mPriceFreeTv.setVisibility(GONE);
      mGroupCountTv.setText(getContext().getString(R.string.common_group_count_format, bean.getUser_num()));
      mGroupCountTv.setVisibility(VISIBLE);
      mPriceSymbolTv.setVisibility(VISIBLE);
      mPriceTv.setVisibility(VISIBLE);
      mGroupOriginPriceTv.setVisibility(VISIBLE);
      mPriceTv.setText(PriceUtil.getCommonPrice(bean.getSpell_price()));

      String format = getContext().getString(R.string.common_price_format, PriceUtil.getCommonPrice(price));
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format);
      // The strike-through is applied as a span covering the whole formatted string, unlike
      // mDelPriceTv, which strikes at the Paint level.
      spannableStringBuilder.setSpan(new StrikethroughSpan(), 0, format.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      mGroupOriginPriceTv.setText(spannableStringBuilder);
      return true;
    }
    return false;
  }

  /**
   * Only switches the price views to the free label; it neither changes the row's own visibility
   * nor touches the struck-through price.
   */
  public void showSimpleFree() {
    mGroupOriginPriceTv.setVisibility(GONE);
    mGroupCountTv.setVisibility(GONE);
    mPriceTv.setVisibility(GONE);
    mPriceSymbolTv.setVisibility(GONE);
    mPriceFreeTv.setVisibility(VISIBLE);
  }
}
