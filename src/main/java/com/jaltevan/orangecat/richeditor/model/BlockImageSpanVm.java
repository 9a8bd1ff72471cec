package com.jaltevan.orangecat.richeditor.model;

/**
 * What an image block shows: its span object (the picture, a MyImageVm in the chapter editor), the
 * size it is drawn at (dp, shrunk to the editor's width keeping the ratio) and whether it was
 * restored from a draft. Ordered by the picture's input position.
 */
public class BlockImageSpanVm<T> implements Comparable<BlockImageSpanVm> {
    private T spanObject;
    private int width;
    private int height;
    private boolean fromDraft;

    public BlockImageSpanVm(T spanObject, int width, int height) {
        this.spanObject = spanObject;
        this.width = width;
        this.height = height;
    }

    public T getSpanObject() {
        return spanObject;
    }

    public void setSpanObject(T spanObject) {
        this.spanObject = spanObject;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isFromDraft() {
        return fromDraft;
    }

    public void setFromDraft(boolean fromDraft) {
        this.fromDraft = fromDraft;
    }

    public int getInputPos() {
        return spanObject instanceof MyImageVm ? ((MyImageVm) spanObject).getInputPos() : 0;
    }

    @Override
    public int compareTo(BlockImageSpanVm other) {
        return Integer.compare(getInputPos(), other.getInputPos());
    }
}
