/*
 * Builds the request for one library item's details. It gets the LibraryApiService client from the
 * shared HttpManager and returns that call's observable as it is, leaving subscription and
 * threading to the caller.
 */
package com.baijiayun.hdjy.module_library.model;

import com.baijiayun.hdjy.module_library.bean.LibraryDetailBean;
import com.baijiayun.hdjy.module_library.config.LibraryApiService;
import com.baijiayun.hdjy.module_library.contact.LibraryDetailContact;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class LibraryDetailModel implements LibraryDetailContact.ILibraryDetailModel {
    @Override
    public Observable<BaseResult<LibraryDetailBean>> getLibraryDetail(int id, String is_login) {
        // The login flag goes through unchanged; LibraryDetailPresenter passes "1" when user info
        // exists and "0" otherwise.
        return HttpManager.getInstance().getService(LibraryApiService.class).getLibraryDetail(id, is_login);
    }
}
