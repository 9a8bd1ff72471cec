package com.jaltevan.orangecat.social;

import com.jaltevan.model.user.UserChapterHeadBean;
import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.commonlib.network.SubscriberListener;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpClient;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import io.reactivex.internal.disposables.ListCompositeDisposable;

/**
 * Logs a fresh phone user in through Backend.logIn (the login screen's requests), and sends that
 * user's requests through the app's client as its screens do.
 */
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

    /** The writer's work, made as the new-work form makes it; returns its book id. */
    static String newWork(Context app, String title) {
        return ((UserChapterHeadBean) answer(l -> UserHttpClient.getInstance().publishWork(app,
                new ListCompositeDisposable(), l, false, title, "", 11, "", "冒险"))).getBookId();
    }

    /** Sends a request with a listener and waits for its answer: the result, or the failure message. */
    static Object answer(Consumer<SubscriberListener<Object>> send) {
        Object[] got = new Object[1];
        send.accept(new SubscriberListener<Object>() {
            @Override
            public void onSuccessful(Object result, int code, Map<String, String> parm, int total) {
                got[0] = result;
            }

            @Override
            public void onFail(String msg, int code, Map<String, String> parm) {
                got[0] = msg;
            }
        });
        Backend.await(() -> got[0] != null);
        return got[0];
    }
}
