package com.jaltevan.orangecat.ui.readercore.bean;

/**
 * One first-layer ad choice of a position. Numbers arrive as text (adType, adPosition, exposure)
 * and are parsed where used. exposure is how many times in a row this choice is served, sort its
 * place in the order, and alreadyExposure the count served so far in the current round.
 */
public class AdTypeLists {
    public String adType;
    public String adPosition;
    public String adPositionId;
    public String exposure;
    public int sort;
    public int alreadyExposure;

    public String getAdType() {
        return adType;
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public String getExposure() {
        return exposure;
    }

    public int getSort() {
        return sort;
    }
}
