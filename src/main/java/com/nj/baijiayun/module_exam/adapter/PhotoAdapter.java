/*
 * Shows a grid of picture tiles for an answer, sized so three squares fit across the screen width
 * after a 60dp margin. In answering mode each item is a picture with a delete button, except one
 * whose path is the marker "tail", which shows an add icon that asks the listener to pick
 * pictures. In any other mode items load from their URL, hide delete and only preview. All actions
 * go out through CommitClickListener, and setList swaps the whole list and redraws it.
 */
package com.nj.baijiayun.module_exam.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nj.baijiayun.imageloader.loader.ImageLoader;
import com.nj.baijiayun.module_exam.R;
import com.nj.baijiayun.module_exam.activity.BaseExamActivity;
import com.nj.baijiayun.module_exam.bean.UploadPicBean;
import com.nj.baijiayun.module_exam.helper.DensityUtil;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    private Context mContext;
    private List<UploadPicBean> mList;
    /**
     * Square side in pixels is screen width minus 60dp, split three ways; e.g. a 1080px screen at
     * density 3 gives (1080 - 180) / 3 = 300.
     */
    private int imageHeight = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(60)) / 3;
    private int type;

    public PhotoAdapter(Context context, List<UploadPicBean> list, int type) {
        mContext = context;
        mList = list;
        this.type = type;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.exam_item_commit_pic, parent, false);
        PhotoViewHolder holder = new PhotoViewHolder(view);
        // The size is set on the inflated view itself, so the holder returned below, built on the
        // same view, shows it too.
        final ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
        lp.width = imageHeight;
        lp.height = imageHeight;
        holder.imageView.setLayoutParams(lp);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        final UploadPicBean bean = mList.get(position);
        if (type == BaseExamActivity.TYPE_ANSWER_QUESTION) {
            if (!"tail".equals(bean.getPath())) {
                // A local path is preferred over the remote URL when the path is not null.
                String path = bean.getPath() == null ? bean.getUrl() : bean.getPath();
                ImageLoader.with(mContext).load(path).into(holder.imageView);
                holder.deleteView.setVisibility(View.VISIBLE);
                //不是最后一个图片item
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.previewImage(bean.getPath(), bean.getUrl());
                        }
                    }
                });
            } else {
                //是最后一个图片item
                holder.imageView.setImageResource(R.drawable.exam_add_image);
                // The add tile hides its delete icon with INVISIBLE, so the icon still occupies
                // its space.
                holder.deleteView.setVisibility(View.INVISIBLE);
                //最后一个，是添加
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.selectPics();
                        }
                    }
                });
            }
            // Deletion is reported only as the position captured at bind time; the adapter itself
            // never removes anything from mList.
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.deletePics(position);
                    }
                }
            });
        } else {
            // Outside answering mode only the URL is loaded; a local path is ignored here.
            ImageLoader.with(mContext).load(bean.getUrl()).into(holder.imageView);
            holder.deleteView.setVisibility(View.INVISIBLE);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.previewImage(bean.getPath(), bean.getUrl());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Optional; every click handler checks it for null, so taps before setListener do nothing.
     */
    private CommitClickListener listener;

    public void setListener(CommitClickListener listener) {
        this.listener = listener;
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView deleteView;

        public PhotoViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img_commit_select);
            deleteView = view.findViewById(R.id.img_commit_close);
        }
    }

    /**
     * Replaces the list reference and redraws every tile.
     */
    public void setList(List<UploadPicBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public interface CommitClickListener {
        void selectPics();

        void deletePics(int position);

        void previewImage(String path, String url);
    }
}
