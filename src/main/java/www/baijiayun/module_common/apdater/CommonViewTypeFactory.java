/*
 * Maps each item in a multi-type RecyclerView list to an int view type. Each type constant carries
 * a @TypeHolder annotation naming the holder class paired with it: the comment header and the
 * single comment.
 */
package www.baijiayun.module_common.apdater;

import com.baijiayun.basic.adapter.recycleview2.AbstractDefaultViewTypeRegisterFactory;
import com.baijiayun.basic.adapter.recycleview2.TypeHolder;

import www.baijiayun.module_common.apdater.holder.CommentHeaderHolder;
import www.baijiayun.module_common.apdater.holder.CommentHolder;
import www.baijiayun.module_common.comment.bean.CommentHeadWrapBean;
import www.baijiayun.module_common.comment.bean.CommentsBean;

public class CommonViewTypeFactory extends AbstractDefaultViewTypeRegisterFactory {

    /**
     * The two constants are distinct nonzero values (1 and 2), each annotated with the holder
     * class for that type.
     */
    @TypeHolder(CommentHeaderHolder.class)
    private static final int TYPE_COMMENT_HEADER = 0b01;
    @TypeHolder(CommentHolder.class)
    private static final int TYPE_COMMENT = 0b10;

    @Override
    public int getViewType(Object object) {
        // The header wrapper is checked first. Any object that is neither bean gets 0, which
        // matches neither constant above.
        if (object instanceof CommentHeadWrapBean)
            return TYPE_COMMENT_HEADER;
        else if (object instanceof CommentsBean)
            return TYPE_COMMENT;
        else return 0;
    }
}
