/*
 * Shared int constants for the user module, including 200 as the success code.
 */
package com.baijiayun.hdjy.module_user.config;

public interface ConstantConfig {
    int EDITMOBILE = 3;
    int SUCCEEDCODE = 200;

}
