package com.jaltevan.orangecat.ui.readercore.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the reader's activities (base.BaseActivity and basemvp.base.BaseActivity). It holds the
 * lifecycle action that the activities and fragments emit into their lifecycle subjects when they
 * are destroyed, which ends every request bound to those subjects.
 */
public abstract class BaseUiActivity extends AppCompatActivity {
    /**
     * Emitted on destroy; any emission cuts off the streams bound with takeUntil.
     */
    public static final int ACTION_DESTORY = 1;
}
