/*
 * Contract for a Boolean back-press handler paired with a string tag getter.
 */
package com.jaltevan.orangecat.ui.readercore.interfacebehavior

interface IFragmentOnBackPressed {
    fun onBackPressed(): Boolean

    fun getFragmentTag() : String
}
