/*
 * Period row in the "systemDatum" outline list. bindData first resets the optional parts: the
 * download button is hidden and the course_time text is blanked. Course type and play type then
 * decide the label tag, whether the download button appears, and whether the live time range is
 * shown. The download icon is chosen last from the finished flag, and taps on the download button
 * are passed to itemInnerViewClickCallBack.
 */
package com.baijiayun.hdjy.module_course.viewholder;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.fragment.bean.SystemPeriodsBean;
import com.nj.baijiayun.annotations.AdapterCreate;
import com.nj.baijiayun.module_common.helper.LiveTimeHelper;
import com.nj.baijiayun.refresh.recycleview.BaseMultipleTypeViewHolder;
import com.nj.baijiayun.refresh.recycleview.BaseRecyclerAdapter;

@AdapterCreate(group = "systemDatum")
public class SystemPeriodsHolder extends BaseMultipleTypeViewHolder<SystemPeriodsBean> {

    public SystemPeriodsHolder(ViewGroup parent) {
        super(parent);
        setOnClickListener(
                R.id.downVideo,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemInnerViewClickCallBack(v);
                    }
                }
        );
    }

    @Override
    public int bindLayout() {
        return R.layout.course_outchild_item;
    }

    @Override
    public void bindData(SystemPeriodsBean item, int position, BaseRecyclerAdapter m_this) {
        setTextColor(R.id.course_time,ContextCompat.getColor(getContext(),R.color.main_text_color_subtitle));
        setTextColor(R.id.time,ContextCompat.getColor(getContext(),R.color.main_text_color_subtitle));
        setTextColor(R.id.end_time_tv,ContextCompat.getColor(getContext(),R.color.main_text_color_subtitle));
        setText(R.id.time, item.getPeriodsTitle());
        int playType = item.getPlayType();
        // Because the button is hidden and the tag blanked first, each branch below only needs to
        // turn things on; a type with no label, such as 4, ends with no tag and no button.
        setVisible(R.id.downVideo, false);
        // The free badge shows only when getIsFree() is exactly 1.
        setVisible(R.id.tv_free, item.getIsFree() == 1);
        setText(R.id.course_time, "");
        switch (item.getCourseType()) {
            // Type 1 covers live and replay, and its download button needs both playType 4 and
            // isDownload 1. For example, playType 4 with isDownload 0 keeps the button hidden
            // while the row is still labelled [回放].
            case 1:
                //直播&回放
                if (playType == 4) {
                    //是否显示下载按钮
                    if (item.getIsDownload() == 1) {
                        setVisible(R.id.downVideo, true);
                    }
                }
                // This switch reads getPlayType() again, which gives the same value as playType;
                // an unlisted play type leaves course_time empty.
                switch (item.getPlayType()) {
                    case 1:
                        setText(R.id.course_time, "[直播]");
                        break;
                    case 2:
                        setText(R.id.course_time, "[直播中]");
                        break;
                    case 3:
                        setText(R.id.course_time, "[暂无回放]");
                        break;
                    case 4:
                        setText(R.id.course_time, "[回放]");
                        break;
                    default:
                        break;
                }
                break;
            //公开课
            case 4:
                break;
            // Types 5 and 8 show the button whenever isDownload is 1, with no play-type condition.
            case 5:
                //视频
                //是否显示下载按钮
                if (item.getIsDownload() == 1) {
                    setVisible(R.id.downVideo, true);
                }
                setText(R.id.course_time, "[视频]");
                break;
            case 8:
                //音频
                //是否显示下载按钮
                if (item.getIsDownload() == 1) {
                    setVisible(R.id.downVideo, true);
                }
                setText(R.id.course_time, "[音频]");
                break;
            default:
                break;

        }
        // Only type 1 rows show the start-to-end time range from LiveTimeHelper; every other type
        // hides end_time_tv through setVisibleInVisible.
        if (item.getCourseType() == 1) {
            setVisibleInVisible(R.id.end_time_tv, true);
            setText(R.id.end_time_tv, LiveTimeHelper.getPublicTime(item.getStartPlay(), item.getEndPlay()));
        } else {
            setVisibleInVisible(R.id.end_time_tv, false);
        }

        // The icon is set even when downVideo is hidden, so it is already correct when a later
        // bind makes the button visible.
        if (item.isDownLoadFinished()) {
            setImageResource(R.id.downVideo, R.drawable.common_download_finish);
        } else {
            setImageResource(R.id.downVideo, R.drawable.common_download);
        }


    }
}
