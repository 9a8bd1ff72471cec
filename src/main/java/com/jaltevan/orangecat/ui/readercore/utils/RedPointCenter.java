/*
 * Keeps five badge flags in one process-wide instance. Each refresh method sets one flag and then
 * posts a RedPointEvent on the default EventBus. Because the event copies every flag from the
 * instance when it is built, subscribers receive the whole current state, not only the flag that
 * changed.
 */
package com.jaltevan.orangecat.ui.readercore.utils;

import org.greenrobot.eventbus.EventBus;

public class RedPointCenter {

    /**
     * Writing these public fields directly changes state without posting an event; subscribers
     * learn of it only with the next refresh call.
     */
    public boolean hasSignRedPoint;
    public boolean hasTaskRedPoint;
    public boolean hasVersionRedPoint;
    public boolean hasFeedbackRedPoint;
    public boolean hasGainRedPoint;

    private RedPointCenter() {
    }

    public static RedPointCenter getInstance() {
        return RedPointCenter.SingleInstanceHolder.INSTANCE;
    }

    public void refreshFeedbackRedPoint(boolean hasFeedbackRedPoint) {
        this.hasFeedbackRedPoint = hasFeedbackRedPoint;
        EventBus.getDefault().post(new RedPointCenter.RedPointEvent());
    }

    public void refreshGainRedPoint(boolean hasGainRedPoint) {
        this.hasGainRedPoint = hasGainRedPoint;
        EventBus.getDefault().post(new RedPointCenter.RedPointEvent());
    }

    public void refreshSignRedPoint(boolean hasSignRedPoint) {
        this.hasSignRedPoint = hasSignRedPoint;
        EventBus.getDefault().post(new RedPointCenter.RedPointEvent());
    }

    public void refreshTaskRedPoint(boolean hasTaskRedPoint) {
        this.hasTaskRedPoint = hasTaskRedPoint;
        EventBus.getDefault().post(new RedPointCenter.RedPointEvent());
    }

    public void refreshVersionRedPoint(boolean hasNewVersion) {
        this.hasVersionRedPoint = hasNewVersion;
        EventBus.getDefault().post(new RedPointCenter.RedPointEvent());
    }

    public static class RedPointEvent {
        /**
         * These initialisers run when the event is constructed, so each event is a snapshot taken
         * at post time.
         */
        public boolean hasSignRedPoint = RedPointCenter.getInstance().hasSignRedPoint;
        public boolean hasTaskRedPoint = RedPointCenter.getInstance().hasTaskRedPoint;
        public boolean hasVersionRedPoint = RedPointCenter.getInstance().hasVersionRedPoint;
        public boolean hasFeedBackRedPoint = RedPointCenter.getInstance().hasFeedbackRedPoint;
        public boolean hasGainRedPoint = RedPointCenter.getInstance().hasGainRedPoint;
    }

    public static class SingleInstanceHolder {
        /**
         * Created when the holder class is first initialised, which the first call to getInstance
         * triggers.
         */
        public static RedPointCenter INSTANCE = new RedPointCenter();
    }
}
