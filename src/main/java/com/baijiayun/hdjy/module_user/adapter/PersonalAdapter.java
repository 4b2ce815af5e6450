/*
 * Shows one RecyclerView row per label, filling each value from PersonalInfoHelper.getByPosition
 * with the current UserBean. The head-icon row shows an image instead of text, and the phone row
 * hides its arrow. setData puts a freshly picked image Uri into the head-icon row. setUserData
 * swaps in a new user, drops that Uri and redraws every row. Each click reports the holder's
 * current position, and the value read for it at that moment, to the OnItemClickListener.
 */
package com.baijiayun.hdjy.module_user.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.hdjy.module_user.R;
import com.baijiayun.hdjy.module_user.bean.UserBean;
import com.baijiayun.hdjy.module_user.helper.PersonalInfoHelper;

/**
 * 个人资料列表：每行一个标题（labels 的顺序即 PersonalInfoHelper 的 POSITION_*），值由 PersonalInfoHelper
 * 取出；头像行显示图片。点击一行回调行号和该行显示的文字。
 */
public class PersonalAdapter extends RecyclerView.Adapter<PersonalAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Row titles as string resource ids. The row count is this array's length, and index i is the
     * position PersonalInfoHelper maps to a field.
     */
    private final int[] mLabels;
    /**
     * Read both at bind time and at click time, so replacing it through setUserData changes what
     * both see.
     */
    private UserBean mUser;
    private final OnItemClickListener mListener;
    /**
     * 刚选好、还未上传完的头像，下次 setUserData 时清掉
     */
    private Uri mPickedAvatar;

    public PersonalAdapter(Context context, int[] labels, UserBean user, OnItemClickListener listener) {
        mContext = context;
        mLabels = labels;
        mUser = user;
        mListener = listener;
    }

    /**
     * 相册/相机的返回：先显示选中的图片。没有图片 Uri 时抛出异常，调用处据此改用拍照文件。
     */
    public void setData(Intent data) {
        // Only a null Uri becomes the exception; a null Intent fails on this call with a
        // NullPointerException instead.
        Uri uri = data.getData();
        if (uri == null) {
            throw new IllegalArgumentException("no image uri in the result");
        }
        mPickedAvatar = uri;
        // Only the head-icon row is rebound. From then on the picked Uri takes precedence over the
        // user's avatar in onBindViewHolder.
        notifyItemChanged(PersonalInfoHelper.POSITION_HEAD_ICON);
    }

    public void setUserData(UserBean user) {
        mUser = user;
        // Cleared so the head-icon row goes back to the avatar carried by the new UserBean.
        // notifyDataSetChanged then rebinds every row, since any field may differ.
        mPickedAvatar = null;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.user_item_personal, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.labelTv.setText(mLabels[position]);
        // Read for every row, including the head-icon row, where it supplies the avatar address.
        final String value = PersonalInfoHelper.getByPosition(mUser, position);
        if (position == PersonalInfoHelper.POSITION_HEAD_ICON) {
            // Visibility is set in both branches because a recycled holder may last have shown the
            // other kind of row.
            holder.valueTv.setVisibility(View.GONE);
            holder.avatarIv.setVisibility(View.VISIBLE);
            // Falls back to the user's avatar when nothing has been picked. The Uri is passed in
            // its string form.
            String avatar = mPickedAvatar != null ? mPickedAvatar.toString() : value;
            GlideManager.getInstance().setCommonPhoto(holder.avatarIv, R.drawable.common_default_head, mContext, avatar, false);
        } else {
            holder.avatarIv.setVisibility(View.GONE);
            holder.valueTv.setVisibility(View.VISIBLE);
            holder.valueTv.setText(value);
        }
        // 手机号不可修改，不显示箭头
        holder.arrowIv.setVisibility(position == PersonalInfoHelper.POSITION_PHONE ? View.INVISIBLE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than captured from position, so it stays correct after
                // rows move. NO_POSITION means the holder no longer has a place in the adapter,
                // for example after removal.
                int pos = holder.getAdapterPosition();
                if (mListener != null && pos != RecyclerView.NO_POSITION) {
                    // The value is re-read from the current mUser, not taken from what the row
                    // displayed when it was bound.
                    mListener.onItemClick(pos, PersonalInfoHelper.getByPosition(mUser, pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null label array gives an empty list.
        return mLabels == null ? 0 : mLabels.length;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, String data);
    }

    /**
     * Holds the four views of user_item_personal, looked up once per inflated row and reused on
     * each rebind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView labelTv;
        TextView valueTv;
        ImageView avatarIv;
        ImageView arrowIv;

        ViewHolder(View itemView) {
            super(itemView);
            labelTv = itemView.findViewById(R.id.tv_label);
            valueTv = itemView.findViewById(R.id.tv_value);
            avatarIv = itemView.findViewById(R.id.iv_avatar);
            arrowIv = itemView.findViewById(R.id.iv_arrow);
        }
    }
}
