package com.jaltevan.orangecat.richeditor.callback;

import com.jaltevan.orangecat.richeditor.model.MyImageVm;

/**
 * Taps on an image block of the editor: onClick for the picture, onDelClick once the image has
 * been taken out of the text (its delete mark tapped, or its placeholder erased).
 */
public interface OnImageClickListener {
    void onClick(MyImageVm myImageVm);

    void onDelClick(String url, int inputPos);
}
