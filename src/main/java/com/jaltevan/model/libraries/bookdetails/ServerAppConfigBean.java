package com.jaltevan.model.libraries.bookdetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * App-wide ad settings from appConfig/serverAppConfig, cached as "app_ad_config". adBookIds starts
 * empty, so a reply without it reads as "no ad books" instead of null.
 */
public class ServerAppConfigBean implements Serializable {
    /**
     * Books that show ads.
     */
    public List<Integer> adBookIds = new ArrayList<>();
    /**
     * Pages between two independent ad pages in the reader.
     */
    public int readPageIndependentAdNum;
    /**
     * Pages read before the reader starts showing ads.
     */
    public int readStartShowAdNum;

    public List<Integer> getAdBookIds() {
        return adBookIds;
    }

    public int getReadPageIndependentAdNum() {
        return readPageIndependentAdNum;
    }

    public int getReadStartShowAdNum() {
        return readStartShowAdNum;
    }
}
