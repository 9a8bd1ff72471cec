/*
 * Holds a single chapter count, which stays 0 unless a value is set.
 */
package com.jaltevan.orangecat.ui.readercore.basemvp.bean;

public class ChapterCountBean {
  public int chapter_count;
}
