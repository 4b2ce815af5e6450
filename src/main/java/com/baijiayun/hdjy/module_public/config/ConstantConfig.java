package com.baijiayun.hdjy.module_public.config;

public interface ConstantConfig {
    int SUCCEEDCODE = 200;    //服务器请求成功返回值
    String DEVICE_TYPE = "4";   //android app对应的值

    String SMSTYPE_REGISTER = "register";           //注册
    String SMSTYPE_FINDPSD = "getpassword";         //忘记密码
    String SMSTYPE_EDITMOBILE = "editmobile";       //修改手机号码
    int DOTSTATUS = 0;      //消息未读标志
    /**
     * REGISTER, FINDPSD and EDITMOBILE tell a page which screen opened it, so each value must stay
     * distinct.
     */
    int REGISTER = 0x0002;    //注册页面跳转过来
    int FINDPSD = 0x0001;    //找回密码按钮页面跳转过来
    int EDITMOBILE = 0x0003;    //修改手机号密码页面跳转过来
}
