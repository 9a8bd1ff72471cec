/*
 * Declares one callback, refreshUi, that implementers use to redraw their UI.
 */
package com.jaltevan.orangecat.advertisement

interface INightModeCallback {
    fun refreshUi()
}
