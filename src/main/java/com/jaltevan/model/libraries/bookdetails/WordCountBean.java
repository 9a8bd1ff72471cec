/*
 * Names a word-count range whose two bounds are nullable Integers, so either may be absent.
 */
package com.jaltevan.model.libraries.bookdetails;

import androidx.annotation.Nullable;

public class WordCountBean {
    @Nullable
    public Integer startWordCount;
    @Nullable
    public Integer endWordCount;
    public String countName;
}
