/*
 * Exposes one shared RecommendedBookChapterCount instance, created lazily on first access.
 */
@file:JvmName("RecommendedBookChapterCountKt")

package com.jaltevan.orangecat.ui.readercore.utils

val recommendedBookChapterCount by lazy {
    RecommendedBookChapterCount()
}
