/*
 * Binds the home page's banner row. Each bind sizes the carousel from the screen width and sets it
 * to autoplay the wrapper's banner list with circle indicators and a depth-page transition. Taps
 * go to the common banner jump helper. Images are drawn by GlideImageLoader, which expects every
 * list element to be a BannerBean.
 */
package com.baijiayun.hdjy.module_main.holder;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.basic.utils.ScreenUtils;
import com.baijiayun.hdjy.module_main.R;
import com.baijiayun.hdjy.module_main.bean.WrapIndexBean;
import com.baijiayun.hdjy.module_main.loader.GlideImageLoader;
import com.nj.baijiayun.module_common.bean.BannerBean;
import com.nj.baijiayun.module_common.helper.BannerJumpHelper;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

public class BannerViewHolder extends BaseMultTypeViewHolder<WrapIndexBean> {


    public BannerViewHolder(ViewGroup parent) {
        super(parent, R.layout.main_banner_layout);


    }

    @Override
    public void bindData(final WrapIndexBean model, int position, BaseRecyclerAdapter adapter) {
        Banner bannerView = (Banner) getView(R.id.main_banner);
        // Height is the width times 10/17 in integer math, so a 1080-pixel-wide screen gives 10800
        // / 17 = 635. Multiplying first keeps the fraction from truncating to zero.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth() * 10 / 17);
        bannerView.setLayoutParams(layoutParams);
        bannerView.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)//指示器
                .setImageLoader(new GlideImageLoader())//设置图片加载器
                .setBannerAnimation(Transformer.DepthPage)//设置切换动画
                .isAutoPlay(true)//Banner是否自动轮播
                .setIndicatorGravity(BannerConfig.CENTER)
                .setDelayTime(3000)//轮播速度
                .setImages(model.getBannerBean())//图片数据
                .start();
        bannerView.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                //点击banner跳转事件

                BannerBean  bannerBean = (BannerBean) model.getBannerBean().get(position-1);
                BannerJumpHelper.handleBannerClick(bannerBean,context);

            }
        });
    }

}
