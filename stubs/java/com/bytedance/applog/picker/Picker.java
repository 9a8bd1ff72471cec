// Stand-in for the bytedance applog SDK: the element picker of the visual tracking setup. Here it
// only holds what it is built with; nothing is shown.
package com.bytedance.applog.picker;

import android.content.Context;

import com.bytedance.applog.InitConfig;

public class Picker {
    private final Context context;
    private final InitConfig config;

    public Picker(Context context, InitConfig config) {
        this.context = context;
        this.config = config;
    }
}
