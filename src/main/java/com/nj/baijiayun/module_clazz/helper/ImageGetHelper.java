/*
 * Static helpers for image handling. lookBigImage opens LookPhotoActivity with a one-item list
 * holding a single URL. initISNav registers a Glide-backed image loader with the ISNav singleton.
 * openImage asks for storage and camera permissions and, only if they are granted, opens ISNav's
 * multi-select picker, passing through the caller's requestCode.
 */
package com.nj.baijiayun.module_clazz.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;

import com.baijiayun.basic.libwapper.permissions.PerMissionsManager;
import com.baijiayun.basic.libwapper.permissions.interfaces.PerMissionCall;
import com.wb.photoLib.LookPhotoActivity;
import com.bumptech.glide.Glide;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;

public class ImageGetHelper {
    /**
     *
     * @param context       必须是activity
     */
    public static void lookBigImage(Context context, String imageUrl){
        // The context starts the activity without FLAG_ACTIVITY_NEW_TASK, which is why it has to
        // be an Activity: a plain application context would throw here.
        Intent intent = new Intent();
        intent.setClass(context, LookPhotoActivity.class);
        intent.putExtra("PAGE_NO",0);
        intent.putExtra("PAGE_TYPE",0);
        // The URL is wrapped in an ArrayList so that it travels as a Serializable extra under
        // IMAGE_TAG.
        ArrayList<Object> list = new ArrayList<>();
        list.add(imageUrl);
        intent.putExtra("IMAGE_TAG",list);
        context.startActivity(intent);
    }

    public static void initISNav(){
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context cxt, String path, ImageView imageView) {
                // Glide is bound to the context ISNav passes for each image, so each load follows
                // that context's lifecycle.
                Glide.with(cxt).load(path).into(imageView);
            }
        });
    }
    public static void openImage(Activity activity,int maxNum,int requestCode){
        PerMissionsManager.newInstance().getUserPerMissions(activity, new PerMissionCall() {
            @Override
            public void userPerMissionStatus(boolean isAllow) {
                // If permission is refused, this callback does nothing and the picker never opens.
                if (isAllow){
                    // Multi-select with at most maxNum images and a camera entry; earlier choices
                    // are not pre-selected when the picker is reopened.
                    ISListConfig build = new ISListConfig.Builder()
                            .multiSelect(true)
                            .rememberSelected(false)
                            .btnBgColor(Color.parseColor("#C8161D"))
                            .btnTextColor(Color.parseColor("#FFFFFF"))
                            .statusBarColor(Color.parseColor("#C8161D"))
                            .title("图片")
                            .titleColor(Color.WHITE)
                            .needCamera(true)
                            .titleBgColor(Color.parseColor("#C8161D"))
                            .maxNum(maxNum)
                            .build();
                    // The outer activity and requestCode are captured by this callback and handed
                    // to ISNav unchanged.
                    ISNav.getInstance().toListActivity(activity, build,requestCode);
                }
            }
        },"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.CAMERA");

    }
}
