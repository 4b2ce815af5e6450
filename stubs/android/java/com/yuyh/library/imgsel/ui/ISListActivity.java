/*
 * Stand-in for ImageSelector (com.yuyh.imgsel, picture picker; not served): opens the system's
 * picture picker, copies the picked pictures (at most EXTRA_MAX) into the cache folder and answers
 * RESULT_OK with their paths in the "result" extra. Same work as the photoLib stand-in's picker.
 */
package com.yuyh.library.imgsel.ui;

import com.wb.photoLib.PhotoPickerActivity;

public class ISListActivity extends PhotoPickerActivity {

    @Override
    protected String folder() {
        return "imgsel";
    }
}
