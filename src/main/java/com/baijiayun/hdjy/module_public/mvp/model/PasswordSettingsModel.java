/*
 * An empty model that adds no requests to the contract's interface.
 */
package com.baijiayun.hdjy.module_public.mvp.model;

import com.baijiayun.hdjy.module_public.mvp.contract.PasswordSettingsContract;

public class PasswordSettingsModel implements PasswordSettingsContract.IPasswordSettingsModel {
}
