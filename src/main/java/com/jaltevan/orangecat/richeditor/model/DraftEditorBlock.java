package com.jaltevan.orangecat.richeditor.model;

import java.util.List;

/**
 * One block of a saved chapter draft (the JSON kept as the chapter's content): the block type, its
 * text and inline styles, and for an image block the picture.
 */
public class DraftEditorBlock {
    private String blockType;
    private String text;
    private List<InlineStyleEntity> inlineStyleEntities;
    private MyImageVm image;

    public String getBlockType() {
        return blockType;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<InlineStyleEntity> getInlineStyleEntities() {
        return inlineStyleEntities;
    }

    public void setInlineStyleEntities(List<InlineStyleEntity> inlineStyleEntities) {
        this.inlineStyleEntities = inlineStyleEntities;
    }

    public MyImageVm getImage() {
        return image;
    }

    public void setImage(MyImageVm image) {
        this.image = image;
    }
}
