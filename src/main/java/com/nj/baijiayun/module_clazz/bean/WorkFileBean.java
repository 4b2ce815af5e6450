/*
 * Extends BaseFileBean with the file's original name, read from the original_name key into
 * originalName. A file can then be labeled with the name it was uploaded under.
 */
package com.nj.baijiayun.module_clazz.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 作业文件（老师布置的文件、批改文件、学生提交的图片），path 为相对地址，getPath() 补全为完整地址
 */
public class WorkFileBean extends BaseFileBean {

    @SerializedName("original_name")
    private String originalName;

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }
}
