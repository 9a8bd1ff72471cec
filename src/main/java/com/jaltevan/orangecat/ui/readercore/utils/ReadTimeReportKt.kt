/*
 * Millisecond thresholds for read timing; INVALID_TIME marks an unset stamp.
 */
package com.jaltevan.orangecat.ui.readercore.utils

/**
 * 小于3S的时间不统计
 * 暂停时间不统计
 */
const val MIN_TIME = 3 * 1000L

/**
 * 超过1分钟的时间不统计
 */
const val MAX_TIME = 60 * 1000L

const val INVALID_TIME = -1L
