/*
 * Pairs a file path with an id and registers a callback for them through a CallBackHolder.
 * setCallBackHolder has to be called before registerCallback, which otherwise throws
 * NullPointerException. registerCallback returns this so that calls can be chained.
 */
package com.baijiayun.hdjy.module_library.manager;

import com.baijiayun.hdjy.module_library.fragment.LibraryInfoFragment;

public class LibraryOpenConfig {
    private final String filePath;
    private final int uniontId;
    private LibraryManager.CallBackHolder mCallBackHolder;

    public LibraryOpenConfig(String filePath, int bookUniId) {
        this.filePath = filePath;
        this.uniontId = bookUniId;
    }

    public LibraryOpenConfig registerCallback(LibraryInfoFragment homeActivity, LibraryOpenCallBack libraryOpenCallBack) {
        mCallBackHolder.registerCallBack(homeActivity, new LibraryManager.CallBackWrapper(libraryOpenCallBack, filePath, uniontId));
        return this;
    }

    public void begin() {

    }

    public void setCallBackHolder(LibraryManager.CallBackHolder mCallBackHolder) {
        this.mCallBackHolder = mCallBackHolder;
    }
}
