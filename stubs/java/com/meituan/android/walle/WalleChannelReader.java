// Stand-in for Walle's WalleChannelReader: no APK here carries a channel block (the app runs from
// classes, not a channel-signed APK), so like the real reader on such an APK it answers null.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {
    public static ChannelInfo getChannelInfo(Context context) {
        return null;
    }
}
