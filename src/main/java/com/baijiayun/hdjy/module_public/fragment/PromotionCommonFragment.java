/*
 * Shows one kind of promotion list, chosen by the inherited mType. Divider insets depend on that
 * type, a share callback forwards to the hosting PromotionActivity, and item taps open the
 * matching detail screen through ARouter.
 */
package com.baijiayun.hdjy.module_public.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.hdjy.module_public.R;
import com.baijiayun.hdjy.module_public.activity.PromotionActivity;
import com.baijiayun.hdjy.module_public.adapter.PromotionCommonAdapter;
import com.baijiayun.hdjy.module_public.bean.PromotionBean;
import com.baijiayun.hdjy.module_public.mvp.contract.PromotionCommonContract;
import com.baijiayun.hdjy.module_public.mvp.presenter.PromotionCommonPresenter;
import com.nj.baijiayun.module_common.template.multirefresh.MultiRefreshFragment;

public class PromotionCommonFragment extends
        MultiRefreshFragment<PromotionBean, PromotionCommonContract.APromotionCommonPresenter> implements PromotionCommonContract.IPromotionCommonView {

    /**
     * These values match the dis_type codes getPromotionList sends (1 course, 3 books, 4 question
     * bank); 2 has no constant here.
     */
    public static final int TYPE_COURSE = 1;    //课程
    public static final int TYPE_BOOKS = 3;     //图书
    public static final int TYPE_LIBRARY = 4;   //题库

    @Override
    protected PromotionCommonContract.APromotionCommonPresenter onCreatePresenter() {
        return new PromotionCommonPresenter(this);
    }

    @Override
    protected void initRecyclerViewStyle(RecyclerView recyclerView) {
        recyclerView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));

        CommonLineDividerDecoration divider = new CommonLineDividerDecoration(mActivity, LinearLayoutManager.VERTICAL)
                .setLineColor(getResources().getColor(R.color.common_line_color)).setLineWidthPx(DensityUtil.dp2px(1));
        // Course rows get a 10dp inset on both sides; every other type gets a 120dp left inset and
        // none on the right.
        if (mType == TYPE_COURSE) {
            divider.setLinePaddingDp(10, 0, 10, 0);
        }else {
            divider.setLinePaddingDp(120, 0, 0, 0);
        }
        recyclerView.addItemDecoration(divider);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void onPageItemClick(int i, PromotionBean bean) {
        ARouter router = ARouter.getInstance();
        Postcard postcard;
        // Book and question-bank items pass the id as an int extra under different keys. Any other
        // mType, including 1 and 2, falls to the course route, where the id becomes a String, so
        // 57 is sent as "57".
        switch (mType) {
            case TYPE_BOOKS://图书
                postcard = router.build("/books/detail").withInt("extra_id", bean.getCourse_basis_id());
                break;
            case TYPE_LIBRARY://题库
                postcard = router.build("/library/detail").withInt("extra_library_id", bean.getCourse_basis_id());
                break;
            default://课程
                postcard = router.build("/course/info").withString("course_id", String.valueOf(bean.getCourse_basis_id()));
                break;
        }
        // 以当前类型作为 requestCode 打开详情
        postcard.navigation(mActivity, mType);
    }

    @Override
    public CommonRecyclerAdapter getRecyclerAdapter() {
        PromotionCommonAdapter adapter = new PromotionCommonAdapter(mActivity);
        adapter.setOnShareListener(new PromotionCommonAdapter.OnShareListener() {
            @Override
            public void onShareClick(int type, int course_id, int dis_id) {
                ((PromotionActivity)mActivity).handleShare(type, course_id, dis_id);
            }
        });
        // The adapter gets the mType value current at creation; a later change to mType does not
        // reach it through this call.
        adapter.setType(mType);
        return adapter;
    }

}
