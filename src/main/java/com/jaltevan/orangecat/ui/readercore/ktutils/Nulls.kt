package com.jaltevan.orangecat.ui.readercore.ktutils

/**
 *  null检查
 */
fun <T : Any> T?.ifNull(def: T) = this ?: def
