/*
 * Abstract base whose only member is a package-private adapter-creation hook.
 */
package com.nj.baijiayun.module_common.template.list;

public abstract class CommomListFragment {

    abstract void creatAdapter();
}
