/*
 * Stand-in for com.wb.photoLib (a photo picker and viewer library; not served): opens the system's
 * picture picker, copies the picked pictures (at most EXTRA_MAX) into the cache folder and answers
 * RESULT_OK with their paths in the "result" extra.
 */
package com.wb.photoLib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends Activity {

    public static final String EXTRA_MAX = "maxNum";
    public static final String RESULT = "result";
    private static final int REQ_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX, 1) > 1);
            startActivityForResult(Intent.createChooser(pick, null), REQ_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQ_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        final int max = Math.max(0, getIntent().getIntExtra(EXTRA_MAX, 1));
        new Thread(() -> {
            final ArrayList<String> paths = new ArrayList<>();
            File dir = new File(getCacheDir(), folder());
            for (int i = 0; i < uris.size() && paths.size() < max; i++) {
                File out = new File(dir, System.currentTimeMillis() + "_" + i + ".jpg");
                if (copy(uris.get(i), out)) {
                    paths.add(out.getPath());
                }
            }
            runOnUiThread(() -> {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT, paths));
                finish();
            });
        }, folder()).start();
    }

    /** Cache folder (and worker thread name) of the copied pictures. */
    protected String folder() {
        return "photopicker";
    }

    private boolean copy(Uri uri, File out) {
        if (!out.getParentFile().isDirectory() && !out.getParentFile().mkdirs()) {
            return false;
        }
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return false;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return true;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }
}
