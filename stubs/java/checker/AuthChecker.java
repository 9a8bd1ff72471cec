// Stand-in for the JD TTS SDK's licence check (checker.AuthChecker). It holds no key, so it can
// verify no licence: whatever licence file is found is invalid and is removed, so the licence
// that auth.AuthManager.readLicense reads afterwards is none (null).
package checker;

import android.content.Context;

import com.jd.ai.tool.LogUtil;

import java.io.File;

public class AuthChecker {
    public AuthChecker(Context context) {
        File licence = new File(context.getFilesDir(), "license");
        if (licence.exists() && !licence.delete()) {
            LogUtil.log("AuthChecker", "invalid licence could not be removed: " + licence);
        }
        LogUtil.log("AuthChecker", "licence invalid: unauthorised");
    }
}
