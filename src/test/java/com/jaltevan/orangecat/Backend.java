package com.jaltevan.orangecat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.jaltevan.model.user.LoginInfoBean;
import com.jaltevan.orangecat.commonlib.base.BaseRequestParams;
import com.jaltevan.orangecat.commonlib.manager.MMKVUserManager;
import com.jaltevan.orangecat.commonlib.network.HttpResult;
import com.jaltevan.orangecat.commonlib.network.user.UserHttpService;
import com.jaltevan.orangecat.commonlib.network.user.request.UserLoginOutRequest;
import com.jaltevan.orangecat.commonlib.network.user.request.UserLoginRequest;
import com.jaltevan.orangecat.commonlib.network.user.request.UserUrCodeRequest;
import com.jaltevan.orangecat.commonlib.utils.StorageUtils;

import com.jaltevan.orangecat.ui.readercore.basemvp.base.BaseRetrofit;
import com.jaltevan.orangecat.ui.readercore.basemvp.helper.RetrofitHelper;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;
import stubserver.Store;

/**
 * Starts the backend stand-in once for the test JVM (the app's HTTP clients are singletons that keep
 * the base URL they were built with) and points the app at it through the MAIN_HOST setting: the
 * saved domain preference that ApplicationContext.getServerConfig reads first.
 */
public final class Backend {
    private static BackendServer server;
    private static Context app;

    private Backend() {
    }

    /**
     * ButterKnife's click listeners take one tap per main-looper turn: a static flag that a task
     * posted on the tap turns back on. A test's end can drop that task, which would leave every
     * later test's taps ignored, so the flag is turned back on as the dropped task would have.
     */
    public static void clicksOn() {
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static synchronized BackendServer use(Context context) {
        clicksOn();
        // Each test starts a new application, as a new process would, but EventBus keeps its bus in
        // a static, where the screens of earlier tests stay registered. They would answer this
        // test's events with requests whose answers land in a later test, and a toast there before
        // its application exists throws, which the crash handler turns into the end of the test
        // JVM. The first use in a test gives the app a new bus.
        if (context.getApplicationContext() != app) {
            app = context.getApplicationContext();
            setStatic(EventBus.class, "defaultInstance", null);
        }
        if (server == null) {
            server = BackendServer.start(0, new File("stubs/server/data"));
            // Whatever a test sends for review stays under review for the run, so no clock decides
            // what the next test sees.
            server.store().reviewMillis = 3_600_000;
        }
        StorageUtils.setPreference(context, "domain_config", "domain", server.baseUrl());
        // getServerConfig caches what it read for the process; the next call reads the preference.
        ApplicationContext.sConfig = null;
        ApplicationContext.sInitConfig = false;
        // The app's start (the ad config, BookPresenter) builds clients before a test can point the
        // app here, and those clients keep the code's own host: they are built anew.
        RetrofitHelper.getInstance().clear();
        BaseRetrofit.clearCache();
        return server;
    }

    /**
     * Logs in by phone the way UserLoginActivity does (for tests that need a user only as a
     * precondition): the slider puzzle (its answer read from the store), the SMS code (read from the
     * reply's message), the code check, the phone login, and then the account id and login state
     * kept as the login screen keeps them.
     */
    public static int logIn(Context context, String phone) {
        BackendServer s = use(context);
        UserHttpService api = RetrofitHelper.getInstance().createService(UserHttpService.class);
        api.getUserCheckImage(new BaseRequestParams()).blockingFirst();
        UserUrCodeRequest ask = new UserUrCodeRequest();
        ask.phone = phone;
        synchronized (s.store()) {
            ask.x = s.store().puzzles.values().stream().max(Comparator.comparingLong(p -> p.time)).get().x;
        }
        Matcher code = Pattern.compile("(?<!\\d)(\\d{6})(?!\\d)").matcher(api.sendPhoneCaptchaCheck(ask).blockingFirst());
        if (!code.find()) throw new AssertionError("no code was issued for " + phone);
        UserLoginOutRequest check = new UserLoginOutRequest();
        check.phone = phone;
        check.code = code.group(1);
        api.checkUserCode(check).blockingFirst();
        UserLoginRequest login = new UserLoginRequest();
        login.phone = phone;
        login.type = 3;
        HttpResult<LoginInfoBean> reply = api.userLogin(login).blockingFirst();
        MMKVUserManager.getInstance().saveUserId(reply.source.user_id + "");
        MMKVUserManager.getInstance().saveUserIdForChange(reply.source.user_id + "");
        MMKVUserManager.getInstance().setLoginState(1);
        return reply.source.user_id;
    }

    /** Runs the main looper until the condition holds (requests answer on OkHttp's threads). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        throw new AssertionError("condition not met within 20 s");
    }

    /**
     * Adds artworks on the server, each with the book and painter of its first one, titled and
     * named name + 1, 2, ...; returns their ids, for the test to remove.
     */
    public static List<Integer> addInsets(BackendServer server, int count, String name) {
        List<Integer> added = new ArrayList<>();
        synchronized (server.store()) {
            Store.Inset model = server.store().insets.values().iterator().next();
            int last = Collections.max(server.store().insets.keySet());
            for (int n = 1; n <= count; n++) {
                Store.Inset i = new Store.Inset();
                i.insetId = last + n;
                i.bookId = model.bookId;
                i.userId = model.userId;
                i.roleName = name + n;
                i.insetTitle = name + n;
                server.store().insets.put(i.insetId, i);
                added.add(i.insetId);
            }
        }
        return added;
    }
}
