package com.jaltevan.orangecat.richeditor.model;

/**
 * One picture of a chapter: its path (the uploaded address) and the cursor position where it was
 * put into the text. Saved in drafts under "image".
 */
public class MyImageVm {
    private String path;
    private int inputPos;

    public MyImageVm() {
    }

    public MyImageVm(String path, int inputPos) {
        this.path = path;
        this.inputPos = inputPos;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getInputPos() {
        return inputPos;
    }

    public void setInputPos(int inputPos) {
        this.inputPos = inputPos;
    }
}
