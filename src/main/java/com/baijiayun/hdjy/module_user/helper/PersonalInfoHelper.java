/*
 * Maps a row index of the personal-info screen to the text shown for that row of a UserBean. The
 * POSITION constants are the row indexes and the SEX constants are the stored sex codes.
 */
package com.baijiayun.hdjy.module_user.helper;

import com.baijiayun.hdjy.module_user.bean.UserBean;
import com.nj.baijiayun.logger.log.Logger;

public class PersonalInfoHelper {

    public static final int POSITION_HEAD_ICON=0;
    public static final int POSITION_USER_NAME=1;
    public static final int POSITION_USER_REAL_NAME=2;
    public static final int POSITION_PHONE=3;
    public static final int POSITION_SEX=4;
    public static final int POSITION_BIRTHDAY=5;
    public static final int POSITION_ADDRESS=6;
    public static final int POSITION_GRADE=7;

    public static final int SEX_MALE=0;
    public static final int SEX_FEMALE=1;

    /**
     * The user must not be null. An unknown position logs an error and returns null. The address,
     * birthday and grade rows show the placeholder "请选择" when the stored value is the string "0".
     * For the address row, the check is on the area name but the full address is returned.
     */
    public static String getByPosition(UserBean user,int position){

        switch (position){
            case POSITION_ADDRESS:
                return "0".equals(user.getArea_name()) ? "请选择" :user.getFullAddress();
            case POSITION_BIRTHDAY:
                return "0".equals( user.getBirthday()) ? "请选择"  : user.getBirthday();
            case POSITION_GRADE:
                return "0".equals(user.getGrade_name()) ? "请选择" : user.getGrade_name();
            case POSITION_HEAD_ICON:
                return user.getAvatar();
            case POSITION_PHONE:
                return user.getTel();
            case POSITION_SEX:
                // Sex 1 (SEX_FEMALE) gives "女". Any other value, including SEX_MALE 0, gives "男".
                return  user.getSex()==1 ?"女":"男";
            case POSITION_USER_NAME:
                return user.getUser_nickname();
            case POSITION_USER_REAL_NAME:
                return user.getUser_name();
            default:
                Logger.e("unsupported Position in PersonalInfoHelper");
                    break;
        }
        return null;
    }
}
