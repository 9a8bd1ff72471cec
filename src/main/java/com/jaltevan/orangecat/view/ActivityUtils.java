package com.jaltevan.orangecat.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jaltevan.orangecat.ui.user.activity.UserLoginActivity;

/**
 * Starting screens from places that only hold a Context.
 */
public class ActivityUtils {

    /**
     * Opens the login screen with the caller's tag as "login_tag" (the extra the login screen
     * reads). The tag comes back in UserLoginEventBean.loginTag after a successful login, so the
     * caller can resume the action that needed it.
     */
    public static void startLoginActivity(Context context, int loginTag) {
        Intent intent = new Intent(context, UserLoginActivity.class);
        intent.putExtra("login_tag", loginTag);
        // A Context that is no Activity has no task to start the screen in.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
