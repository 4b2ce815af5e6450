/*
 * Builds RichText configurations from HTML with the module's default click handling. getDefault
 * parses the HTML and attaches the listener from getDefaultImageClickListener. A tap on an image
 * opens LookPhotoActivity with the tapped image's URL.
 */
package com.nj.baijiayun.module_exam.helper;

import android.content.Intent;

import com.baijiayun.basic.BaseApplication;
import com.wb.photoLib.LookPhotoActivity;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.OnImageClickListener;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RichText 设置
 */
public class RichTextHelper {
    /**
     * Adds the image click listener below and a url listener whose urlClicked(...) returns true for every string.
     */
    public static RichTextConfig.RichTextConfigBuild getDefault(String richText) {
        return RichText.fromHtml(richText).imageClick(getDefaultImageClickListener()).urlClick(new OnUrlClickListener() {
            @Override
            public boolean urlClicked(String s) {
                return true;
            }
        });
    }

    /**
     * Each call returns a new listener; it keeps no state of its own and launches through the
     * application object rather than an Activity.
     */
    public static OnImageClickListener getDefaultImageClickListener() {
        return new OnImageClickListener() {
            @Override
            public void imageClicked(List<String> imagUrlList, int position) {
                Intent intent = new Intent();
                // An Activity started from the application context, which is not an Activity, must
                // carry FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.setClass(BaseApplication.getInstance(), LookPhotoActivity.class);
                intent.putExtra("PAGE_NO", 0);
                intent.putExtra("PAGE_TYPE", 0);
                // Only the tapped image is passed, so the viewer gets a one-item list and not the
                // whole imagUrlList; a position outside that list makes get throw.
                ArrayList<String> list = new ArrayList<>();
                list.add(imagUrlList.get(position));
                intent.putExtra("IMAGE_TAG", list);
                BaseApplication.getInstance().startActivity(intent);
            }
        };
    }
}
