/*
 * Body for getAllChapter, holding a string bookId and an int type.
 */
package com.jaltevan.orangecat.commonlib.network.libraries.request;

import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

public class GetAllChapterBean extends BaseRequestParams {

    /**
     * type : 2
     * bookId : 1
     */

    public String bookId;
    public int type;

    /**
     * The getters and setters read and write the same public fields, so setting a value either way
     * produces the same request.
     */
    public String getBookId() {
        return bookId;
    }

    public int getType() {
        return type;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
