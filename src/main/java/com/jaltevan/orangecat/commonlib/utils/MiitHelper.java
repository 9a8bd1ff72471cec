package com.jaltevan.orangecat.commonlib.utils;

import android.content.Context;

/**
 * Asks the MSA device-identifier library (initialised through JLibrary.InitEntry) for the device's
 * advertising ids. The app bundles only JLibrary from that library, which reads no id, so every
 * request answers "no id" with an empty string.
 */
public class MiitHelper {

    /**
     * Receives the ids once they are known; an empty string means no id could be read.
     */
    public interface AppIdsUpdater {
        void onIdsValid(String ids);
    }

    private final AppIdsUpdater mListener;

    public MiitHelper(AppIdsUpdater listener) {
        mListener = listener;
    }

    public void getDeviceIds(Context context) {
        LogUtils.logd("MiitHelper", "no device id provider, answering no id");
        if (mListener != null) {
            mListener.onIdsValid("");
        }
    }
}
