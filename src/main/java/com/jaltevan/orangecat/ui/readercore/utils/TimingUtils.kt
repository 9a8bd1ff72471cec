/*
 * Runs the block once and returns its result; nothing is measured.
 */
package com.jaltevan.orangecat.ui.readercore.utils

inline fun <reified T> time(run: () -> T): T {
    return run()
}
