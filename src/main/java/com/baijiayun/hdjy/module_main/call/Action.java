/*
 * Single callback with no arguments and no result, for code that only needs a notification.
 */
package com.baijiayun.hdjy.module_main.call;

public
interface Action {

    public void onAction();

}
