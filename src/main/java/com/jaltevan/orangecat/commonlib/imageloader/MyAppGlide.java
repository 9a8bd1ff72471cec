package com.jaltevan.orangecat.commonlib.imageloader;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyAppGlide extends AppGlideModule {

    /**
     * Disabling manifest parsing is enabled to prevent excess metadata parsing. Also note
     * that when using this option, any options specified in AndroidManifest.xml are no
     * longer applied to your application, so consider if you need to migrate any options
     * back to code before setting this value.
     * @return 返回开启code解析，关闭manifest解析
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

}
