// Stand-in for the MSA device-identifier SDK's JLibrary: its InitEntry loads the SDK's native
// part, which is not here; it only logs that there is nothing to load.
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

public class JLibrary {
    public static void InitEntry(Context context) {
        Log.i("JLibrary", "MSA SDK not present: nothing to initialise");
    }
}
