/* Stand-in for com.wb.photoLib (a photo picker and viewer library; not served): shows one picture. */
package com.wb.photoLib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public final class PhotoViewer {

    private PhotoViewer() {
    }

    /** path: an address or a local file path. */
    public static void show(Context context, String path) {
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        Intent intent = new Intent(context, LookPhotoActivity.class);
        intent.putExtra(LookPhotoActivity.IMAGE_TAG, list);
        intent.putExtra(LookPhotoActivity.PAGE_NO, 0);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
