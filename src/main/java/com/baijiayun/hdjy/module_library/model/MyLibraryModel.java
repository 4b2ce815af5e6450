/*
 * Gives MyLibraryPresenter the request for the user's own library list, returning the
 * LibraryApiService observable directly with no parameters.
 */
package com.baijiayun.hdjy.module_library.model;

import com.baijiayun.hdjy.module_library.bean.MyLibraryBean;
import com.baijiayun.hdjy.module_library.config.LibraryApiService;
import com.baijiayun.hdjy.module_library.contact.MyLibraryContact;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class MyLibraryModel implements MyLibraryContact.IMyLibraryModel {
    @Override
    public Observable<ListResult<MyLibraryBean>> getMyLibrary() {
        return HttpManager.getInstance().getService(LibraryApiService.class).getMyLibrary();
    }

}
