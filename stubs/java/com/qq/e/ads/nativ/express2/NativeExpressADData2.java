// Stand-in for the GDT ad SDK: one loaded template ad (express2). The stand-in loader never
// delivers one; the type is here for the code that would show it.
package com.qq.e.ads.nativ.express2;

import android.view.View;

public interface NativeExpressADData2 {
    void setAdEventListener(AdEventListener listener);

    void render();

    View getAdView();

    void destroy();
}
