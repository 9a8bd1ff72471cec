package com.jaltevan.orangecat.ui.readercore.utils

import android.text.SpannableStringBuilder
import com.jaltevan.orangecat.ui.readercore.page.Texts
import com.jaltevan.orangecat.ui.readercore.page.TxtChapter

/**
 * 一章排版的结果（ChapterLayouts 生成，PageLoader 据此分页）：
 * 标题与正文各自测量好的 Texts（宽为屏宽，高不限），以及排版后的文字与段落范围。
 */
data class ChapterLayout(
    // 加评论之后的标题，无标题时为 null
    val titleLayoutNet: Texts?,
    // 标题
    val title: SpannableStringBuilder?,
    // 加评论之后的正文
    val contentLayoutNet: Texts,
    // 正文
    val content: SpannableStringBuilder,
    // 章节
    val chapter: TxtChapter,
    // 段落，范围相对于 content
    val paragraphs: List<Paragraph>
)
