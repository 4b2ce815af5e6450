/*
 * Callback that reports a clicked option's position together with its bean.
 */
package com.nj.baijiayun.module_exam.callback;

import com.nj.baijiayun.module_exam.bean.OptionBean;

/**
 * 描述：选项的回调接口
 */
public interface OptionsClickListener {

    void onClick(int position, OptionBean bean);
}
