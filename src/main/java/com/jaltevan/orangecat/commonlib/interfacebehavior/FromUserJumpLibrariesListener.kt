/*
 * Callback contract whose single no-argument method, fromUserJumpLibraries, implementers run when
 * notified.
 */
package com.jaltevan.orangecat.commonlib.interfacebehavior

/**
 * 从用户点击跳转界面的监听
 */

interface FromUserJumpLibrariesListener {
    fun fromUserJumpLibraries()
}
