/*
 * Event carrying one of five result codes, plus optional error text, a tag, a position and a local
 * book id.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.event;

public class ImportEvent {
    public static final int IMPORT_SUCCESS = 0;
    public static final int IMPORT_FAILURE = 1;
    public static final int REFRESH_LIST = 2;
    public static final int DELETE_IMPORT_SUUCESS = 3;
    public static final int DELETE_IMPORT_FAILURE = 4;
    public int code;
    public String errorDesc;
    public String tag;
    public int position;
    public int bookLocalId;

    /**
     * Leaves code at 0, which equals IMPORT_SUCCESS.
     */
    public ImportEvent() {
    }

    public ImportEvent(int code) {
        this.code = code;
    }
}
