/*
 * Holds four colour values as unparsed strings; PageStyle.create stores the StyleBean's instance
 * as it is.
 */
package com.jaltevan.orangecat.ui.readercore.style;

public class ReadTimeStyle {
    public String text_background_color;
    public String icon_background_color;
    public String text_color;
    public String text_padding_start_color;
}
