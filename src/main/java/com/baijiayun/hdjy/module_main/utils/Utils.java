package com.baijiayun.hdjy.module_main.utils;

/**
 * Same helpers as module_common's Utils (getActivity(View)).
 */
public class Utils extends com.nj.baijiayun.module_common.utils.Utils {
}
