/*
 * Maps a course file's extension string to its icon drawable and supplies a file-size label.
 */
package com.baijiayun.hdjy.module_course.helper;

import com.baijiayun.hdjy.module_course.R;

public class CourseFileHelper {

    public static final String TYPE_JPEG = "jpeg";
    public static final String TYPE_JPG = "jpg";
    public static final String TYPE_PNG = "png";
    public static final String TYPE_DOC = "doc";
    public static final String TYPE_DOCX = "docx";
    public static final String TYPE_PDF = "pdf";
    public static final String TYPE_XLS = "xls";
    public static final String TYPE_XLSX = "xlsx";

    /**
     * Matching is exact and case-sensitive, so "PDF" or "Jpg" falls through to the default
     * course_ppt icon; type must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    public static int getDrawable(String type) {
        switch (type) {
            case TYPE_DOC:
            case TYPE_DOCX:
                return R.drawable.course_word;
            case TYPE_PDF:
                return R.drawable.course_pdf;
            case TYPE_XLS:
            case TYPE_XLSX:
                return R.drawable.course_excel;
            case TYPE_JPEG:
            case TYPE_JPG:
            case TYPE_PNG:
                return R.drawable.course_photo;
            default:
                return R.drawable.course_ppt;

        }
    }

    public static String getFileSize(long fileSize) {


        return "20mb";
    }
}
