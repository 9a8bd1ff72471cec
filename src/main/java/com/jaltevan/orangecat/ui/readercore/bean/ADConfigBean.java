package com.jaltevan.orangecat.ui.readercore.bean;

import java.util.List;

/**
 * Ad configuration of one ad position, as the ad config list delivers it. adTypeLists are the
 * first-layer choices, taken in turn by their exposure caps; the second and third ad type and
 * position id are the fallbacks when the first layer fails. ad_type, adPositionId and adStyle are
 * also filled per fetch on a copy, and adTypeName and adExtra travel with a failed reward ad.
 */
public class ADConfigBean {
    /**
     * The reader's independent ad page (AdConstantConfig.POSITION_READER_PAGE_INDEPENDENT_AD).
     */
    public static final int POSITION_INDEPENCE = 1;

    public int adPosition;
    public String adPositionId;
    public int ad_type;
    public int adStyle;
    public List<AdTypeLists> adTypeLists;
    public int secondAdType;
    public String secondAdPositionId;
    public int thirdAdType;
    public String thirdAdPositionId;
    public String adTypeName;
    public String adExtra;

    public int getAdPosition() {
        return adPosition;
    }

    public List<AdTypeLists> getAdTypeLists() {
        return adTypeLists;
    }

    public int getSecondAdType() {
        return secondAdType;
    }

    public String getSecondAdPositionId() {
        return secondAdPositionId;
    }

    public int getThirdAdType() {
        return thirdAdType;
    }

    public String getThirdAdPositionId() {
        return thirdAdPositionId;
    }
}
