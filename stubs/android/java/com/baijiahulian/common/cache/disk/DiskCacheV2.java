/* Stand-in for the vendor's disk cache (served by no registry): string values kept one file a key
 * in a folder. */
package com.baijiahulian.common.cache.disk;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DiskCacheV2 {

    private final File directory;
    private final long maxSize;

    private DiskCacheV2(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    public static DiskCacheV2 create(File directory, int appVersion, long maxSize) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        return new DiskCacheV2(directory, maxSize);
    }

    /** The value stored under key, or "" when there is none. */
    public String getString(String key) {
        File file = new File(directory, String.valueOf(key.hashCode()));
        try {
            return file.exists() && file.length() <= maxSize ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            return "";
        }
    }

    public void close() {
    }
}
