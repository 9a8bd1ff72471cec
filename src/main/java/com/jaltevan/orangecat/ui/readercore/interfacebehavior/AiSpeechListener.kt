/*
 * Declares two negative integer error codes as top-level constants.
 */
package com.jaltevan.orangecat.ui.readercore.interfacebehavior

const val ERROR_CODE_PERMISSION_DENIED = -1

const val ERROR_CODE_TTS = -2
