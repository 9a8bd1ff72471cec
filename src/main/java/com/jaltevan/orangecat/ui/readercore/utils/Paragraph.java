/*
 * Holds one paragraph's index and its start, end, trimStart and trimEnd offsets as public mutable
 * fields. The five-argument constructor leaves paragraphLnStart and paragraphLnEnd at 0 for
 * callers to assign.
 */
package com.jaltevan.orangecat.ui.readercore.utils;

public class Paragraph {

    public int index;
    public int start;
    public int end;
    public int trimStart;
    public int trimEnd;
    public int paragraphLnStart;
    public int paragraphLnEnd;
    public static final int BOOK_TITLE = 1001;
    public static final int BOOK_AUTHOR = 1002;

    public Paragraph() {
    }

    public Paragraph(int index, int start, int end, int trimStart, int trimEnd) {
        this.index = index;
        this.start = start;
        this.end = end;
        this.trimStart = trimStart;
        this.trimEnd = trimEnd;
    }

    @Override
    public String toString() {
        // Prints all seven instance fields; the two static constants are left out.
        return "Paragraph{" +
                "index=" + index +
                ", start=" + start +
                ", end=" + end +
                ", trimStart=" + trimStart +
                ", trimEnd=" + trimEnd +
                ", paragraphLnStart=" + paragraphLnStart +
                ", paragraphLnEnd=" + paragraphLnEnd +
                '}';
    }
}
