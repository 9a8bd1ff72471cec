/*
 * Finds the paragraph whose range covers a position: either an inclusive start..end match with a
 * fallback to the last paragraph, or a half-open line match that returns null when nothing covers
 * it.
 */
package com.jaltevan.orangecat.ui.readercore.utils

/**
 * Describe : 获取当前的段落
 */
fun List<Paragraph>.getParagraph(target: Int): Paragraph {
    forEach {
        if (it.start <= target && it.end >= target) {
            return it
        }
    }
    // No range matched; last() throws on an empty list.
    return last()
}

/**
 * 获取当前的段落
 * 未找到时 返回null
 */
fun List<Paragraph>.getParagraphLn(target: Int): Paragraph? {
    forEach {
        if (it.paragraphLnStart <= target && it.paragraphLnEnd > target) {
            return it
        }
    }
    return null
}
