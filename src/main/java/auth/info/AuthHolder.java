/*
 * Holds a context and builds an AuthManager for it, which sets the license path.
 */
package auth.info;

import android.content.Context;

import auth.AuthManager;

public class AuthHolder {

    public Context context;

    public AuthHolder(Context context) {
        this.context = context;
        new AuthManager(context);
    }
}
