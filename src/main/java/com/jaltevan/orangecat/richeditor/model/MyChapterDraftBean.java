package com.jaltevan.orangecat.richeditor.model;

import java.util.List;

/**
 * A chapter's content as saved: its blocks in order, {"list":[...]}.
 */
public class MyChapterDraftBean {
    private List<DraftEditorBlock> list;

    public List<DraftEditorBlock> getList() {
        return list;
    }

    public void setList(List<DraftEditorBlock> list) {
        this.list = list;
    }
}
