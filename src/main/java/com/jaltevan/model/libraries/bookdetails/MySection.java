/*
 * Models one row of a sectioned chapter list for the BaseRecyclerViewAdapterHelper section
 * adapter. The adapter calls the overridden isHeader(), which returns the constructor flag, to
 * decide whether a row is a header. A header row uses hearTitle and a chapter row uses the chapter
 * bean, though both values are stored either way.
 */
package com.jaltevan.model.libraries.bookdetails;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class MySection extends JSectionEntity {

	public boolean isHeader;
	public ChapterByListSuccessBean chapterByListSuccessBean;
	public String hearTitle;

	public MySection(boolean isHeader, ChapterByListSuccessBean data, String hearTitle) {
		this.isHeader = isHeader;
		this.chapterByListSuccessBean = data;
		this.hearTitle = hearTitle;
	}

	public ChapterByListSuccessBean getCharpterSectionBean() {
		return chapterByListSuccessBean;
	}

	public String getHearTitle() {
		return hearTitle;
	}

	@Override
	public boolean isHeader() {
		return isHeader;
	}
}
