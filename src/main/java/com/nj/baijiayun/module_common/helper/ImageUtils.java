/*
 * Decides whether a path names an image from the text after its last dot. That suffix is matched
 * case-sensitively against a fixed lowercase list.
 */
package com.nj.baijiayun.module_common.helper;

public class ImageUtils {
  private static final String[] IMAGE_TYPES = new String[]{"gif", "jpg", "jpeg", "bmp",
          "png", "psd"};

    /**
     * 根据后缀判断是否为图片类型
     *
     * @param pExtension 文件后缀
     * @return true为图片类型 false不是图片类型
     */
    public static boolean isImageByExt(String pExtension) {
        for (String ext : IMAGE_TYPES) {
            if (ext.equals(pExtension)) {
                return true;
            }
        }

        return false;
    }
  public static boolean isImage(String filePath) {
    if (null == filePath) {
      return false;
    }
    // With no dot, lastIndexOf gives -1, so the whole path is compared as the suffix.
    int start = filePath.lastIndexOf(".");
    String ext = filePath.substring(start + 1);
    return isImageByExt(ext);
  }
}
