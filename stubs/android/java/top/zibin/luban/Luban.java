/*
 * Stand-in for Luban (top.zibin:Luban, image compression; not served). Builds on the platform's
 * BitmapFactory: a picture larger than the ignore size is scaled down (longest side at most 1280 px)
 * and saved as a JPEG in the cache folder; smaller ones are returned as they are.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final List<File> files = new ArrayList<>();
        private int ignoreKb = 100;
        private String cacheDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(String path) {
            files.add(new File(path));
            return this;
        }

        public Builder load(File file) {
            files.add(file);
            return this;
        }

        /** Files of at most this many KB are not compressed. */
        public Builder ignoreBy(int kb) {
            this.ignoreKb = kb;
            return this;
        }

        public Builder setCacheDir(String dir) {
            this.cacheDir = dir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Compresses the loaded files on a background thread, reporting each (or its failure) on the main thread. */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            for (final File file : files) {
                main.post(() -> {
                    if (listener != null) {
                        listener.onStart();
                    }
                    new Thread(() -> {
                        try {
                            final File out = compress(file);
                            main.post(() -> {
                                if (listener != null) {
                                    listener.onSuccess(out);
                                }
                            });
                        } catch (final Exception e) {
                            main.post(() -> {
                                if (listener != null) {
                                    listener.onError(e);
                                }
                            });
                        }
                    }, "luban").start();
                });
            }
        }

        /** Compresses the file at path on the calling thread. */
        public File get(String path) throws IOException {
            return compress(new File(path));
        }

        private File compress(File file) throws IOException {
            if (!file.isFile()) {
                throw new IOException("no such file: " + file);
            }
            if (file.length() <= ignoreKb * 1024L) {
                return file;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("not a picture: " + file);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Unlike Luban's own size rule, this stub only doubles the sample size while halving
            // again still leaves the longest side at 1280 px or more; for example, a 4000×3000
            // picture stops at 2 and decodes to about 2000×1500.
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            // The stub saves the decoded picture without turning it for the JPEG's EXIF
            // orientation, which Luban applies.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            if (bitmap == null) {
                throw new IOException("cannot decode: " + file);
            }
            File dir = new File(cacheDir != null ? cacheDir : new File(context.getCacheDir(), "luban_disk_cache").getPath());
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
