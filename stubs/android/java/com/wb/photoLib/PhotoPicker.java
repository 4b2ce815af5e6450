/*
 * Stand-in for com.wb.photoLib (a photo picker and viewer library; not served): selectPhotos opens
 * PhotoPickerActivity, which answers RESULT_OK with the picked pictures' local paths in the "result"
 * extra (ArrayList<String>); preview shows one picture.
 */
package com.wb.photoLib;

import android.app.Activity;
import android.content.Intent;

public final class PhotoPicker {

    private PhotoPicker() {
    }

    /** Nothing to set up in this stand-in (the library prepares its picture loader here). */
    public static void init() {
    }

    public static void selectPhotos(Activity activity, int max, int requestCode) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra(PhotoPickerActivity.EXTRA_MAX, max);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void preview(Activity activity, String path) {
        PhotoViewer.show(activity, path);
    }
}
