/*
 * Schedules a Runnable on an RxJava Scheduler so that any Throwable it throws goes to an error
 * handler instead of leaving the scheduled code. The work can run once as soon as possible, once
 * after a delay, or repeatedly. The overloads form a chain. Those without a scheduler pass
 * Schedulers.computation(), and those without a handler pass one that logs through LogUtils.loge
 * with the tag "pool error". Each chain ends in one of three methods that call scheduleDirect or
 * schedulePeriodicallyDirect. The returned Disposable cancels pending or repeating work, and every
 * delay and period is in milliseconds.
 */
package com.jaltevan.orangecat.ui.readercore.utils;

import androidx.annotation.NonNull;

import com.jaltevan.orangecat.commonlib.utils.LogUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * description :线程池配置
 */
public final class ThreadPool {

    /**
     * Runs the task once, as soon as the scheduler allows. A Throwable thrown by the handler
     * itself is swallowed, so the wrapped runnable always returns normally to the scheduler.
     */
    public static Disposable submit(@NonNull Scheduler scheduler, @NonNull final Runnable task, @NonNull final Consumer<Throwable> errorHandler) {

        return scheduler.scheduleDirect(
                () -> {
                    try {
                        task.run();
                    } catch (Throwable throwable) {
                        try {
                            errorHandler.accept(throwable);
                        } catch (Throwable ignore) {
                            // There is an error inside exception handler.
                            // It has to be ignored.
                        }
                    }
                });
    }

    /**
     * Same as above, on the scheduler returned by Schedulers.computation().
     */
    public static Disposable submit(@NonNull final Runnable task, @NonNull final Consumer<Throwable> errorHandler) {
        // The computation scheduler is RxJava's shared pool sized to the CPU count, so long
        // blocking tasks tie up one of its few threads.
        return submit(Schedulers.computation(), task, errorHandler);
    }

    /**
     * Failures are only logged here; the caller gets no other signal that the task threw.
     */
    public static Disposable submit(@NonNull Scheduler scheduler, @NonNull final Runnable task) {
        return submit(
                scheduler,
                task,
                throwable -> LogUtils.loge("pool error", throwable));
    }

    public static Disposable submit(@NonNull final Runnable task) {
        return submit(Schedulers.computation(), task);
    }

    /**
     * Runs the task once after the delay; for example, a delay of 500 runs it about half a second
     * after the call unless the Disposable is disposed first.
     */
    public static Disposable submit(@NonNull Scheduler scheduler, @NonNull final Runnable task, final long delay, @NonNull final Consumer<Throwable> errorHandler) {
        return scheduler.scheduleDirect(
                () -> {
                    try {
                        task.run();
                    } catch (Throwable throwable) {
                        try {
                            errorHandler.accept(throwable);
                        } catch (Throwable ignore) {
                            // There is an error inside exception handler.
                            // It has to be ignored.
                        }
                    }
                }, delay, TimeUnit.MILLISECONDS);
    }

    public static Disposable submit(@NonNull final Runnable task, final long delay, @NonNull final Consumer<Throwable> errorHandler) {
        return submit(Schedulers.computation(), task, delay, errorHandler);
    }

    public static Disposable submit(@NonNull Scheduler scheduler, @NonNull final Runnable task, final long delay) {
        return submit(
                scheduler,
                task,
                delay,
                throwable -> LogUtils.loge("pool error", throwable));
    }

    public static Disposable submit(@NonNull final Runnable task, final long delay) {
        return submit(Schedulers.computation(), task, delay);
    }

    /**
     * The first run comes after delay, then one every period; for example, delay 0 and period 1000
     * run at once and then about every second until disposed. Because each run's Throwable is
     * caught inside, a failing run does not stop the later runs.
     */
    public static Disposable submit(@NonNull Scheduler scheduler, @NonNull final Runnable task, final long delay, final long period, @NonNull final Consumer<Throwable> errorHandler) {
        return scheduler.schedulePeriodicallyDirect(
                () -> {
                    try {
                        task.run();
                    } catch (Throwable throwable) {
                        try {
                            errorHandler.accept(throwable);
                        } catch (Throwable ignore) {
                            // There is an error inside exception handler.
                            // It has to be ignored.
                        }
                    }
                }, delay, period, TimeUnit.MILLISECONDS);
    }

    public static Disposable submit(@NonNull final Runnable task, final long delay, final long period, @NonNull final Consumer<Throwable> errorHandler) {
        return submit(Schedulers.computation(), task, delay, period, errorHandler);
    }

    /**
     * The same periodic form, using the logging handler.
     */
    public static Disposable submit(@NonNull Scheduler scheduler, @NonNull final Runnable task, final long delay, final long period) {
        return submit(
                scheduler,
                task,
                delay,
                period,
                throwable -> LogUtils.loge("pool error", throwable));
    }

    /**
     * The shortest form: computation scheduler, logging handler, repeating every period after
     * delay.
     */
    public static Disposable submit(@NonNull final Runnable task, final long delay, final long period) {
        return submit(Schedulers.computation(), task, delay, period);
    }
}
