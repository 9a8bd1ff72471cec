/*
 * Single-method callback that passes a vertical scroll offset, scrollY, to implementers.
 */
package com.jaltevan.model.connector;

public interface LibrariesScrollListener {
    void scrollChangeTitleColor(int scrollY);
}
