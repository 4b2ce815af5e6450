/*
 * Lists a library's files and marks each row as downloaded or not by asking LibraryManager whether
 * the file exists locally, keyed by library id and file name. A row click goes through the base
 * adapter's onClickListener to an optional OnDownloadClickListener. After a download the caller
 * passes the row position to downloadFinish, which rebinds the row so it checks the disk again.
 */
package com.baijiayun.hdjy.module_library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.hdjy.module_library.R;
import com.baijiayun.hdjy.module_library.bean.LibraryFileBean;
import com.baijiayun.hdjy.module_library.manager.LibraryManager;

import java.util.List;

/**
 * 文库目录：每行一个文件，已下载的显示“查看”，否则显示“下载”；点击整行交给 OnDownloadClickListener
 */
public class LibraryInfoAdapter extends CommonRecyclerAdapter<LibraryFileBean, LibraryInfoAdapter.ViewHolder> {

    private OnDownloadClickListener downloadClickListener;

    public LibraryInfoAdapter(Context context) {
        super(context);
        // Sets the base class's protected click hook. The listener field is read at click time, so
        // setDownloadClickListener can be called before or after construction, and clicks are
        // dropped while it is null.
        onClickListener = new OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                if (downloadClickListener != null) {
                    downloadClickListener.onDownloadListener(position, getItem(position));
                }
            }
        };
    }

    public void addAllItems(List<LibraryFileBean> files) {
        addAll(files, true);
    }

    public void setDownloadClickListener(OnDownloadClickListener downloadClickListener) {
        this.downloadClickListener = downloadClickListener;
    }

    /**
     * 下载完成后刷新该行，显示为已下载
     */
    public void downloadFinish(int position) {
        // Ignores positions outside the current list, such as -1 or a position past the end after
        // the list shrank, instead of notifying an invalid row.
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.library_recycler_item_file, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, LibraryFileBean item, int position) {
        holder.nameTv.setText(item.getFile_name());
        // Download state is not stored on the bean; it is recomputed from disk on every bind. A
        // file removed from disk therefore shows as downloadable again the next time its row
        // binds.
        boolean downloaded = LibraryManager.getInstance().isFileExists(item.getLibrary_id(), item.getFile_name());
        holder.downloadTv.setText(downloaded ? R.string.library_file_open : R.string.library_file_download);
        // The selected state follows downloaded, so the view's state-dependent styling can tell
        // the two cases apart.
        holder.downloadTv.setSelected(downloaded);
    }

    public interface OnDownloadClickListener {
        void onDownloadListener(int position, LibraryFileBean bean);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView downloadTv;

        ViewHolder(View view) {
            super(view);
            nameTv = view.findViewById(R.id.tv_file_name);
            downloadTv = view.findViewById(R.id.tv_download);
        }
    }
}
