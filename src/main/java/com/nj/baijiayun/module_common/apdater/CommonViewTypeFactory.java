/*
 * Maps list models to integer view types for CommonBaseAdapter, with each type constant annotated
 * by the holder class that renders it.
 */
package com.nj.baijiayun.module_common.apdater;

import com.baijiayun.basic.adapter.recycleview2.AbstractDefaultViewTypeRegisterFactory;
import com.baijiayun.basic.adapter.recycleview2.TypeHolder;
import com.nj.baijiayun.module_common.apdater.holder.CommentHeaderHolder;
import com.nj.baijiayun.module_common.apdater.holder.CommentHolder;
import com.nj.baijiayun.module_common.comment.bean.CommentHeadWrapBean;
import com.nj.baijiayun.module_common.comment.bean.CommentsBean;

public class CommonViewTypeFactory extends AbstractDefaultViewTypeRegisterFactory {

    @TypeHolder(value = CommentHeaderHolder.class)
    private final static int TYPE_COMMENT_HEADER = 1;
    @TypeHolder(value = CommentHolder.class)
    private final static int TYPE_COMMENT = 2;


    /**
     * Checks the header wrapper first, then the single comment; any other model, null included,
     * falls through to 0, which has no holder registered in this factory.
     */
    @Override
    public int getViewType(Object model) {
        if (model instanceof CommentHeadWrapBean) {
            return TYPE_COMMENT_HEADER;
        } else if (model instanceof CommentsBean) {
            return TYPE_COMMENT;
        }
        return 0;
    }
}
