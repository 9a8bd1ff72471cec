package com.jaltevan.orangecat.social;

import com.jaltevan.orangecat.Backend;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

/** Logs a fresh phone user in through Backend.logIn (the login screen's requests). */
final class SocialLogin {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 9000));

    private SocialLogin() {
    }

    /** Logs a new user in; returns the id. */
    static String login(Context context) {
        return login(context, String.format("1390000%04d", NEXT.getAndIncrement() % 10000));
    }

    /** Logs the phone's user in (a code can be sent to a phone once a minute); returns the id. */
    static String login(Context context, String phone) {
        return String.valueOf(Backend.logIn(context, phone));
    }
}
