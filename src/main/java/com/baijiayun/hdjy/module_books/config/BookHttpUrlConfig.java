/*
 * Relative endpoint paths for the BookApiService annotations; the braces in BOOK_DETAIL are
 * Retrofit path placeholders.
 */
package com.baijiayun.hdjy.module_books.config;

public interface BookHttpUrlConfig {
    String BOOK_INDEX = "/api/app/book/index";
    String BOOK_LIST = "api/app/book";
    String BOOK_CLASSIFY = "api/app/book/classify";
    String BOOK_DETAIL = "api/app/bookInfo/book_id={book_id}/st={st}";
}
