package com.nj.baijiayun.module_common.helper;

import com.alibaba.android.arouter.d.a_2;

public class LoginHelper {

  /**
   * With no stored user info, this calls jumpToLogin and returns false; otherwise it returns true.
   */
  public static boolean  checkLogin(){
    if (AppUserInfoHelper.getInstance().getUserInfo()==null){
      jumpToLogin();
      return false;
    }else {
      return true;
    }
  }
  public static void jumpToLogin() {
    a_2.a()
        .a("/public/LoginActivity")
        .a("isAgainLogin", true)
        .j();
  }
}
