/*
 * One downloadable file in a library, Parcelable so it can be passed between components.
 * LibraryInfoAdapter uses library_id together with file_name to check whether the file is already
 * on disk, so changing either value changes that answer.
 */
package com.baijiayun.hdjy.module_library.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文库中的一个文件：下载地址、文件名(本地保存名，扩展名决定打开方式)和所属文库
 */
public class LibraryFileBean implements Parcelable {

    private String file_path;
    private String file_name;
    private int library_id;

    public LibraryFileBean() {
    }

    /**
     * Reads file_path, file_name, then library_id, matching writeToParcel; both sides must change
     * together.
     */
    protected LibraryFileBean(Parcel in) {
        file_path = in.readString();
        file_name = in.readString();
        library_id = in.readInt();
    }

    public static final Creator<LibraryFileBean> CREATOR = new Creator<LibraryFileBean>() {
        @Override
        public LibraryFileBean createFromParcel(Parcel in) {
            return new LibraryFileBean(in);
        }

        @Override
        public LibraryFileBean[] newArray(int size) {
            return new LibraryFileBean[size];
        }
    };

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public int getLibrary_id() {
        return library_id;
    }

    public void setLibrary_id(int library_id) {
        this.library_id = library_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(file_path);
        dest.writeString(file_name);
        dest.writeInt(library_id);
    }
}
