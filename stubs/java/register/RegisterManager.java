// Stand-in for the JD TTS SDK's licence registration (register.RegisterManager). Registration
// asks the HttpUtiles stand-in, which always refuses, so no licence is ever written.
package register;

import android.content.Context;

import com.jd.ai.tool.HttpUtiles;
import com.jd.ai.tool.LogUtil;

public class RegisterManager {
    public RegisterManager(Context context) {
        // The answer is always null (refused); there is nothing to store.
        new HttpUtiles().requestLicense(context.getPackageName());
        LogUtil.log("RegisterManager", "registration refused, no licence written");
    }
}
