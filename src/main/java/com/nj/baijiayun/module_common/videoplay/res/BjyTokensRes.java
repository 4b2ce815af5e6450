/*
 * Response type whose BaseResult payload is a list of BjyTokenData entries.
 */
package com.nj.baijiayun.module_common.videoplay.res;

import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.videoplay.BjyTokenData;

import java.util.List;

public class BjyTokensRes extends BaseResult<List<BjyTokenData>>{
}
