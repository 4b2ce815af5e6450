/*
 * Displays one homework attachment as a square tile. Image files show their picture, and anything
 * else shows a PDF placeholder. Tapping an image opens LookPhotoActivity over every image
 * attachment in the adapter, starting at the tapped image's index among images only. Tapping any
 * other file hands it to FileOpenHelper with its original name.
 */
package com.nj.baijiayun.module_clazz.adapter.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeViewHolder;
import com.baijiayun.basic.adapter.recycleview2.BaseRecyclerAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.utils.ScreenUtils;
import com.nj.baijiayun.imageloader.loader.ImageLoader;
import com.nj.baijiayun.module_clazz.R;
import com.nj.baijiayun.module_clazz.bean.WorkFileBean;
import com.nj.baijiayun.module_clazz.helper.FileOpenHelper;
import com.nj.baijiayun.module_common.helper.ImageUtils;
import com.wb.photoLib.LookPhotoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkFileHolder extends BaseMultTypeViewHolder<WorkFileBean> {
    /**
     * Tile side length in pixels, used for both width and height.
     */
    private int itemHeight;
    /**
     * Paths of all image items in the adapter, rebuilt from the current adapter data on each
     * click.
     */
    private List<String> pathList = new ArrayList<>();

    public WorkFileHolder(ViewGroup parent) {
        super(parent, R.layout.clazz_item_grid);

        // Screen width minus 30 dp and 20 dp, split three ways. For example, a 1080 px screen at 3
        // px per dp gives (1080 - 90 - 60) / 3 = 310 px.
        itemHeight = (ScreenUtils.getScreenWidth() - DensityUtil.dp2px(30) - DensityUtil.dp2px(20)) / 3;
        ViewGroup.LayoutParams layoutParams = getView(R.id.clazz_image).getLayoutParams();
        layoutParams.width = itemHeight;
        layoutParams.height = itemHeight;
        getView(R.id.clazz_image).setLayoutParams(layoutParams);
        getView(R.id.clazz_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkFileBean clickModel = getClickModel();
                // The list is emptied on every click, so the check below always passes and the
                // paths are rebuilt from the adapter's current items.
                pathList.clear();
                if (pathList.size() <= 0) {
                    getPathList();
                }
                if (ImageUtils.isImage(clickModel.getPath())) {
                    Intent intent = new Intent();
                    intent.setClass(context, LookPhotoActivity.class);
                    // The adapter position counts non-image items too, so getIndex converts it to
                    // the index within pathList.
                    intent.putExtra("PAGE_NO", getIndex(getClickPosition()));
                    intent.putExtra("PAGE_TYPE", 1);
                    intent.putExtra("IMAGE_TAG", (Serializable) pathList);
                    context.startActivity(intent);
                } else {
                    // Every non-image file goes through the PDF opener. The cast requires this
                    // holder's context to be an Activity.
                    FileOpenHelper.openPdfNeedShare((Activity) context, getClickModel().getOriginalName(), clickModel.getPath());
                }
            }
        });
    }

    /**
     * Starts from the adapter position and subtracts one for each non-image item at positions 0 to
     * index inclusive. For items pdf, img, pdf, img, tapping index 3 gives 3 - 2 = 1, the second
     * entry in pathList. Every adapter item must be a WorkFileBean or the cast fails.
     */
    private int getIndex(int index) {
        int position = index;

        for (int i = 0; i < index + 1; i++) {
            if (!ImageUtils.isImage(((WorkFileBean) getBaseMultTypeRvAdapter().getItem(i)).getPath())) {
                position--;
            }
        }
        return position;
    }


    /**
     * Returns the first index whose path equals the given one. It returns 0 when there is no
     * match, so a missing path looks the same as the first image.
     */
    private int getImageIndex(String path) {
        int index = 0;
        for (int i = 0; i < pathList.size(); i++) {
            if (path.equals(pathList.get(i))) {
                return i;
            }
        }
        return index;
    }

    /**
     * Appends image paths in adapter order, giving the viewer the same ordering that getIndex
     * assumes. For a null item, null is passed to ImageUtils.isImage.
     */
    private void getPathList() {
        for (int i = 0; i < getBaseMultTypeRvAdapter().getItemCount(); i++) {
            WorkFileBean item = (WorkFileBean) getBaseMultTypeRvAdapter().getItem(i);
            if (ImageUtils.isImage(item != null ? item.getPath() : null)) {
                pathList.add(item.getPath());
            }
        }
    }

    @Override
    public void bindData(WorkFileBean workFileBean, int position, BaseRecyclerAdapter recyclerAdapter) {
        // Both branches fall back to the empty-file drawable if loading fails.
        if (ImageUtils.isImage(workFileBean.getPath())) {
            ImageLoader.with(context).load(workFileBean.getPath()).error(R.drawable.clazz_file_empty).into((ImageView) getView(R.id.clazz_image));
        } else {
            ImageLoader.with(context).load(R.drawable.clazz_pdf_default).error(R.drawable.clazz_file_empty).into((ImageView) getView(R.id.clazz_image));
        }

    }
}
