package com.jaltevan.orangecat.ui.readercore

/**
 * The value equals the constant's own name.
 */
const val ITEM_TYPE_AUDIO = "ITEM_TYPE_AUDIO"
