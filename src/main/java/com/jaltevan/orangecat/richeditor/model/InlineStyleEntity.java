package com.jaltevan.orangecat.richeditor.model;

/**
 * A style over part of a text block: its type ("bold", "italic", "underline", "strike_through")
 * and the range, counted from the start of the block's text.
 */
public class InlineStyleEntity {
    private String inlineType;
    private int offset;
    private int length;

    public InlineStyleEntity() {
    }

    public InlineStyleEntity(String inlineType, int offset, int length) {
        this.inlineType = inlineType;
        this.offset = offset;
        this.length = length;
    }

    public String getInlineType() {
        return inlineType;
    }

    public void setInlineType(String inlineType) {
        this.inlineType = inlineType;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
