package com.jaltevan.orangecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jaltevan.orangecat.commonlib.utils.NumberToStringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts as its own ApplicationContext, its resources load through R, and the book details' word count reads in ten thousands. */
@RunWith(RobolectricTestRunner.class)
public class BuildPipelineTest {

    @Test
    public void resourcesLoadAndWordCountFormats() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof ApplicationContext);
        assertEquals("轻小说", context.getString(R.string.app_name));
        assertEquals("1.2", NumberToStringUtils.getInstance().intToDouble(12345));
    }
}
