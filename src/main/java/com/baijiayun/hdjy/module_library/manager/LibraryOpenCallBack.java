/*
 * Receives the stages of opening a library file: ready on disk, download begin, progress,
 * completion or error.
 */
package com.baijiayun.hdjy.module_library.manager;

public interface LibraryOpenCallBack {
    void onLibraryReady(String filePath);
    void onLibraryDownloadBegin();
    void onLibraryDownloadUpdate(int progress);
    void onDownloadComplete(String filePath);
    void onLibraryDownLoadError(Exception e);

}
