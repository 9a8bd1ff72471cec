/*
 * Schedules a Runnable on an RxJava Scheduler to run once, once after a delay in milliseconds, or
 * repeatedly after a delay with a fixed period, and returns the Disposable that cancels it. Each
 * of the three kinds has a full overload that takes both a scheduler and a handler. The shorter
 * overloads only fill in defaults and delegate to that full form, so any change to the wrapping
 * belongs in the three full forms.
 */
package com.jaltevan.orangecat.ui.readercore.utils;

import androidx.annotation.NonNull;

import com.jaltevan.orangecat.commonlib.utils.LogUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * Every overload wraps the runnable so that an Exception it throws goes to an error handler.
 * Overloads without a scheduler pass AndroidSchedulers.mainThread(). Overloads without a handler log the
 * error under "pool error".
 */
public final class MainPool {

    /**
     * Runs once, as soon as the scheduler allows; disposing the result before then cancels the
     * run. Only Exception is caught, so an Error thrown by the runnable still reaches the
     * scheduler.
     */
    public static Disposable submit(@NonNull Scheduler scheduler, @NonNull Runnable runnable, @NonNull Consumer<Throwable> onErrorHandler) {
        return scheduler.scheduleDirect(() -> {
            try {
                runnable.run();
            } catch (Exception ex) {
                // A failure inside the handler itself is dropped, so no Exception from either the
                // runnable or the handler leaves the wrapper.
                try {
                    onErrorHandler.accept(ex);
                } catch (Exception e) {

                }
            }
        });
    }

    public static Disposable submit(@NonNull Runnable runnable, @NonNull Consumer<Throwable> onErrorHandler) {
        return submit(AndroidSchedulers.mainThread(), runnable, onErrorHandler);
    }

    public static Disposable submit(@NonNull Scheduler scheduler, @NonNull Runnable runnable) {
        return submit(scheduler, runnable, (Throwable e) -> {
            LogUtils.loge("pool error", e);
        });
    }

    public static Disposable submit(@NonNull Runnable runnable) {
        return submit(AndroidSchedulers.mainThread(), runnable);
    }

    /**
     * The delay is read in milliseconds: a delay of 500 runs the runnable once, half a second
     * after the call.
     */
    public static Disposable submit(@NonNull Scheduler scheduler, @NonNull Runnable runnable, long delay, @NonNull Consumer<Throwable> onErrorHandler) {
        return scheduler.scheduleDirect(() -> {
            try {
                runnable.run();
            } catch (Exception ex) {
                try {
                    onErrorHandler.accept(ex);
                } catch (Exception e) {

                }
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    public static Disposable submit(@NonNull Runnable runnable, long delay, @NonNull Consumer<Throwable> onErrorHandler) {
        return submit(AndroidSchedulers.mainThread(), runnable, delay, onErrorHandler);
    }

    public static Disposable submit(@NonNull Scheduler scheduler, @NonNull Runnable runnable, long delay) {
        return submit(scheduler, runnable, delay, (Throwable e) -> {
            LogUtils.loge("pool error", e);
        });
    }

    public static Disposable submit(@NonNull Runnable runnable, long delay) {
        return submit(AndroidSchedulers.mainThread(), runnable, delay);
    }

    /**
     * The first run comes after delay, then one every period milliseconds until disposed; with
     * delay 0 and period 1000 it runs at 0, 1, 2 seconds and so on. RxJava ends a periodic task
     * whose run throws, so catching here keeps later runs scheduled after one of them fails.
     */
    public static Disposable submit(@NonNull Scheduler scheduler, @NonNull Runnable runnable, long delay, long period, @NonNull Consumer<Throwable> onErrorHandler) {
        return scheduler.schedulePeriodicallyDirect(() -> {
            try {
                runnable.run();
            } catch (Exception ex) {
                try {
                    onErrorHandler.accept(ex);
                } catch (Exception e) {

                }
            }
        }, delay, period, TimeUnit.MILLISECONDS);
    }

    public static Disposable submit(@NonNull Runnable runnable, long delay, long period, @NonNull Consumer<Throwable> onErrorHandler) {
        return submit(AndroidSchedulers.mainThread(), runnable, delay, period, onErrorHandler);
    }

    public static Disposable submit(@NonNull Scheduler scheduler, @NonNull Runnable runnable, long delay, long period) {
        return submit(scheduler, runnable, delay, period, (Throwable e) -> {
            LogUtils.loge("pool error", e);
        });
    }

    public static Disposable submit(@NonNull Runnable runnable, long delay, long period) {
        return submit(AndroidSchedulers.mainThread(), runnable, delay, period);
    }
}
