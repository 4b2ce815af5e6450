package com.nj.baijiayun.module_exam.helper;

import android.content.Intent;

import com.baijiayun.basic.BaseApplication;
import com.wb.photoLib.LookPhotoActivity;
import com.zzhoujay.richtext.b.i;
import com.zzhoujay.richtext.b.k;
import com.zzhoujay.richtext.e_2;
import com.zzhoujay.richtext.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * RichText 设置
 */
public class RichTextHelper {
    /**
     * Adds the image click listener below and a k whose a(...) returns true for every string.
     */
    public static f_2.a_2 getDefault(String richText) {
        return e_2.b(richText).a(getDefaultImageClickListener()).a(new k() {
            @Override
            public boolean a(String s) {
                return true;
            }
        });
    }

    public static i getDefaultImageClickListener() {
        return new i() {
            @Override
            public void a(List<String> imagUrlList, int position) {
                Intent intent = new Intent();
                // The activity is started from the application context, not an activity, so the
                // new-task flag is required.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.setClass(BaseApplication.getInstance(), LookPhotoActivity.class);
                intent.putExtra("PAGE_NO", 0);
                intent.putExtra("PAGE_TYPE", 0);
                // Only the tapped URL is passed on, so position must be a valid index into
                // imagUrlList.
                ArrayList<String> list = new ArrayList<>();
                list.add(imagUrlList.get(position));
                intent.putExtra("IMAGE_TAG", list);
                BaseApplication.getInstance().startActivity(intent);
            }
        };
    }
}
