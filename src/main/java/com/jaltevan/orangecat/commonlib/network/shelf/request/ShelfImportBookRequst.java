package com.jaltevan.orangecat.commonlib.network.shelf.request;

import com.jaltevan.model.shelf.ImportRequstInfo;
import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;

import java.util.List;

/**
 * Body of localBook/addBook (localBookList, the files to import) and of the local book rename
 * (id and the new net_name).
 */
public class ShelfImportBookRequst extends BaseRequestParams {
    public List<ImportRequstInfo> localBookList;
    public int id;
    public String net_name;

    public void setId(int id) {
        this.id = id;
    }

    public void setNet_name(String net_name) {
        this.net_name = net_name;
    }
}
