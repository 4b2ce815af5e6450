/*
 * Tree node contract: numeric id, title, and children of any Classify subtype.
 */
package com.nj.baijiayun.module_common.bean;

import java.util.List;

public interface Classify {

       List<? extends  Classify>  getChild();

       int getId();

       String getTitle();


}
