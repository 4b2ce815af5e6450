/*
 * Serves the library screens with two requests taken from the same LibraryApiService client. One
 * gets a page of library items; the other gets the classify tabs. LibraryListPresenter uses the
 * list request, and LibraryPresenter uses this class as its view-pager model.
 */
package com.baijiayun.hdjy.module_library.model;

import com.baijiayun.hdjy.module_library.bean.LibraryClassifyBean;
import com.baijiayun.hdjy.module_library.bean.LibraryItemBean;
import com.baijiayun.hdjy.module_library.config.LibraryApiService;
import com.baijiayun.hdjy.module_library.contact.LibraryContact;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class LibraryModel implements LibraryContact.ILibraryModel {
    @Override
    public Observable<ListItemResult<LibraryItemBean>> getLibraryList(int pageNum, int login_status) {
        // Only the first two arguments come from the caller; the third and fourth are always the
        // fixed "0" and 10.
        return HttpManager.getInstance().getService(LibraryApiService.class).getLibraryList(pageNum, login_status, "0", 10);
    }

    @Override
    public Observable<ListResult<LibraryClassifyBean>> getClassify() {
        // No parameters: the full classify list is requested in one call and wrapped in a
        // ListResult.
        return HttpManager.getInstance().getService(LibraryApiService.class).getLibraryClassify();
    }
}
