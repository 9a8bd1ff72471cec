/*
 * Edits reach the watcher attached in init through its three callbacks in order, and they share
 * two fields. beforeTextChanged records each picture about to lose characters in removingSpans.
 * onTextChanged records in lineBreakAt where typed text touches a picture. afterTextChanged uses
 * both: it inserts the break, deletes the damaged pictures whole and reports them, then resets
 * both fields. Methods that change the text themselves set selfChange around their edits so the
 * watcher skips them, which is why clearContent reports nothing while removeImage, which leaves
 * selfChange unset, is reported.
 */
package com.jaltevan.orangecat.richeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaltevan.orangecat.richeditor.model.BlockImageSpanVm;
import com.jaltevan.orangecat.richeditor.model.InlineStyleEntity;
import com.jaltevan.orangecat.richeditor.model.RichEditorBlock;
import com.jaltevan.orangecat.richeditor.span.BlockImageSpan;
import com.jaltevan.orangecat.view.HomeContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Chapter editor: plain text in paragraphs (lines), where a paragraph may be a headline or a quote
 * and carry inline styles, and pictures standing on lines of their own. Each picture is the text
 * "[image]" under a BlockImageSpan. getContent reads the text out as blocks, insertBlockText and
 * insertBlockImage put blocks back (a draft is restored by inserting its blocks in order after
 * clearContent). When a picture leaves the text, its span's listener hears onDelClick.
 */
public class RichEditText extends AppCompatEditText {
    /**
     * Block type strings that getContent writes and insertBlockText reads; only headline and quote
     * get a paragraph span, so any other type comes back from getContent as normal text.
     */
    public static final String BLOCK_NORMAL_TEXT = "block_normal_text";
    public static final String BLOCK_HEADLINE = "block_headline";
    public static final String BLOCK_QUOTE = "block_quote";
    public static final String BLOCK_IMAGE = "image";
    /**
     * Its length, 7, is the length of every picture span, so spanEnd is always spanStart plus 7.
     */
    public static final String IMAGE_PLACEHOLDER = "[image]";

    /**
     * Set while the editor itself changes the text, so the watcher leaves those changes alone.
     */
    private boolean selfChange;
    /**
     * Filled by beforeTextChanged and drained by afterTextChanged within one edit; the contains
     * check keeps a picture from being reported twice.
     */
    private final List<BlockImageSpan> removingSpans = new ArrayList<>();
    /**
     * Minus one means no pending break; only one position is kept per edit, so when several
     * pictures match, the last one seen wins.
     */
    private int lineBreakAt = -1;

    public RichEditText(Context context) {
        super(context);
        init();
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each constructor calls this once, so every instance has exactly one watcher.
     */
    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // A count of 0 is a pure insertion, which removes no characters and so cannot
                // break a picture.
                if (selfChange || count == 0 || !(s instanceof Spanned)) {
                    return;
                }
                // Pictures whose placeholder is about to lose characters.
                Spanned spanned = (Spanned) s;
                for (BlockImageSpan span : spanned.getSpans(start, start + count, BlockImageSpan.class)) {
                    int spanStart = spanned.getSpanStart(span);
                    int spanEnd = spanned.getSpanEnd(span);
                    // The strict test keeps only pictures that actually lose a character: deleting
                    // one character at 10 (start 10, count 1) skips a picture at 3..10 but records
                    // one at 10..17.
                    if (spanStart < start + count && spanEnd > start && !removingSpans.contains(span)) {
                        removingSpans.add(span);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A count of 0 is a pure deletion, with no typed text to move.
                if (selfChange || count == 0 || !(s instanceof Spanned)) {
                    return;
                }
                // Text typed on a picture's line is moved to a line of its own.
                Spanned spanned = (Spanned) s;
                int end = start + count;
                // The range is widened by one on each side so that pictures only touching the new
                // text are returned too.
                for (BlockImageSpan span : spanned.getSpans(Math.max(0, start - 1), Math.min(s.length(), end + 1), BlockImageSpan.class)) {
                    // Typing "a" at 12 right behind a picture at 5..12 gives start 12, so the
                    // break goes before the "a", giving "[image]\na".
                    if (spanned.getSpanEnd(span) == start && s.charAt(start) != '\n') {
                        lineBreakAt = start;
                    } else if (spanned.getSpanStart(span) == end && s.charAt(end - 1) != '\n') {
                        lineBreakAt = end;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The insert and deletes below fire this watcher again; the flag makes those
                // nested calls return at once.
                if (selfChange) {
                    return;
                }
                selfChange = true;
                try {
                    // The bound check keeps a stale position from being inserted past the end of
                    // the text.
                    if (lineBreakAt >= 0 && lineBreakAt <= s.length()) {
                        int selection = getSelectionStart();
                        s.insert(lineBreakAt, "\n");
                        // The cursor behind the new break moves one place on; a cursor exactly at
                        // the break is set back there, so it stays before the inserted newline.
                        if (selection > lineBreakAt) {
                            setSelection(Math.min(selection + 1, s.length()));
                        } else if (selection == lineBreakAt) {
                            setSelection(selection);
                        }
                    }
                    // Reset on every pass, so a position never carries over to the next edit.
                    lineBreakAt = -1;
                    // The list is copied and emptied first, so it is empty for the next edit
                    // whatever the deletes below do.
                    List<BlockImageSpan> removed = new ArrayList<>(removingSpans);
                    removingSpans.clear();
                    for (BlockImageSpan span : removed) {
                        int spanStart = s.getSpanStart(span);
                        int spanEnd = s.getSpanEnd(span);
                        // A picture that lost part of its placeholder goes as a whole.
                        if (spanStart >= 0) {
                            s.removeSpan(span);
                            // A span whose whole placeholder was deleted may already be gone,
                            // giving -1 and skipping this block; performDelete still runs for it.
                            if (spanEnd > spanStart) {
                                s.delete(spanStart, spanEnd);
                            }
                        }
                        span.performDelete();
                    }
                } finally {
                    selfChange = false;
                }
            }
        });
    }

    /**
     * Empties the editor without reporting its pictures as deleted.
     */
    public void clearContent() {
        // With the flag set, the watcher records nothing, so pictures cleared here are never
        // reported.
        selfChange = true;
        try {
            // Pending watcher state is dropped so that a stale break or deletion cannot fire on
            // the next edit.
            removingSpans.clear();
            lineBreakAt = -1;
            Editable editable = getEditableText();
            editable.clear();
            // Only the editor's own spans go; the view's text watchers stay attached.
            for (Class<?> type : new Class<?>[]{BlockImageSpan.class, HeadlineSpan.class, QuoteBlockSpan.class, InlineStyleSpan.class}) {
                for (Object span : editable.getSpans(0, editable.length(), type)) {
                    editable.removeSpan(span);
                }
            }
        } finally {
            selfChange = false;
        }
    }

    /**
     * Appends a text block as a new paragraph (after a line break when the editor is not empty)
     * and puts the cursor at the end.
     */
    public void insertBlockText(RichEditorBlock block) {
        Editable editable = getEditableText();
        // A null text is treated as an empty paragraph.
        String text = block.getText() != null ? block.getText() : "";
        int start;
        selfChange = true;
        try {
            // The break goes only between paragraphs, so the first block starts at 0.
            if (editable.length() > 0) {
                editable.append('\n');
            }
            // start is taken after the break, so the spans below never cover the newline.
            start = editable.length();
            editable.append(text);
        } finally {
            selfChange = false;
        }
        int end = start + text.length();
        // An empty paragraph gets no headline or quote span, so an empty headline reads back as
        // normal text; setSpan changes no characters, so it needs no selfChange guard.
        if (end > start) {
            if (BLOCK_HEADLINE.equals(block.getBlockType())) {
                editable.setSpan(new HeadlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (BLOCK_QUOTE.equals(block.getBlockType())) {
                editable.setSpan(new QuoteBlockSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (block.getInlineStyleEntityList() != null) {
            for (InlineStyleEntity entity : block.getInlineStyleEntityList()) {
                // Offsets are clamped into the paragraph: for text at 20..25, offset 3 and length
                // 10 give 23..25; a negative offset starts at 20; an offset past the end gives an
                // empty range, which is skipped.
                int styleStart = Math.max(start, Math.min(end, start + entity.getOffset()));
                int styleEnd = Math.max(styleStart, Math.min(end, styleStart + entity.getLength()));
                if (entity.getInlineType() != null && styleEnd > styleStart) {
                    editable.setSpan(new InlineStyleSpan(entity.getInlineType()), styleStart, styleEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // With the cursor at the end, a following insertBlockImage appends, so restoring blocks in
        // order keeps their order.
        setSelection(editable.length());
    }

    /**
     * Puts a picture on a line of its own at the cursor (the end when there is none), moves the
     * cursor behind it and hands its span to insertSpanView. The picture shows as a grey box until
     * path has loaded.
     */
    public void insertBlockImage(HomeContract.InsertSpanView insertSpanView, String path, BlockImageSpanVm blockImageSpanVm) {
        Editable editable = getEditableText();
        int pos = getSelectionStart();
        // getSelectionStart gives -1 when there is no selection; the picture then goes at the end.
        if (pos < 0 || pos > editable.length()) {
            pos = editable.length();
        }
        // With the cursor at 3 in "abcdef", both checks are true, "\n[image]\n" goes in at 3, the
        // span covers 4..11 and the cursor lands at 12, before "d".
        boolean breakBefore = pos > 0 && editable.charAt(pos - 1) != '\n';
        boolean breakAfter = pos < editable.length() && editable.charAt(pos) != '\n';
        int[] size = imageSize(blockImageSpanVm);
        ColorDrawable placeholder = new ColorDrawable(0xFFE5E5E5);
        placeholder.setBounds(0, 0, size[0], size[1]);
        final BlockImageSpan span = new BlockImageSpan(getContext(), placeholder, blockImageSpanVm);
        // The span starts after the optional leading break.
        int spanStart = pos + (breakBefore ? 1 : 0);
        int spanEnd = spanStart + IMAGE_PLACEHOLDER.length();
        // The inserted text already has its own breaks, so the watcher must not add or remove
        // anything here.
        selfChange = true;
        try {
            editable.insert(pos, (breakBefore ? "\n" : "") + IMAGE_PLACEHOLDER + (breakAfter ? "\n" : ""));
            editable.setSpan(span, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } finally {
            selfChange = false;
        }
        setSelection(breakAfter ? spanEnd + 1 : spanEnd);
        if (insertSpanView != null) {
            insertSpanView.setImageSpan(span);
        }
        if (!TextUtils.isEmpty(path)) {
            // The target asks Glide for the same pixel size as the placeholder, so the loaded
            // picture replaces it without changing the line height.
            Glide.with(getContext()).asBitmap().load(path).into(new CustomTarget<Bitmap>(size[0], size[1]) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), resource);
                    drawable.setBounds(0, 0, size[0], size[1]);
                    span.setDrawable(drawable);
                    refreshSpan(span);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    /**
     * A picture deleted before its image loaded has a start of -1, and its span is not put back.
     */
    private void refreshSpan(BlockImageSpan span) {
        Editable editable = getEditableText();
        int start = editable.getSpanStart(span);
        int end = editable.getSpanEnd(span);
        if (start >= 0) {
            // Setting the span again makes the layout measure it anew.
            editable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        invalidate();
    }

    /**
     * The block's size in dp, shrunk to the editor's inner width with the same ratio.
     */
    private int[] imageSize(BlockImageSpanVm vm) {
        float density = getResources().getDisplayMetrics().density;
        // For 400x300 dp at density 2, the box is 800x600 px; with 700 px available, the height
        // becomes 600*700/800 = 525 and the width 700.
        int width = (int) (vm.getWidth() * density);
        int height = (int) (vm.getHeight() * density);
        // Before layout the view width is 0, so the screen width stands in for it.
        int available = (getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels) - getTotalPaddingLeft() - getTotalPaddingRight();
        if (available > 0 && width > available) {
            height = height * available / width;
            width = available;
        }
        // Both sides are at least 1, so the drawable bounds are never empty.
        return new int[]{Math.max(1, width), Math.max(1, height)};
    }

    /**
     * The content as blocks, paragraph by paragraph; a picture is a block of its own. An empty
     * editor gives an empty list.
     */
    public List<RichEditorBlock> getContent() {
        List<RichEditorBlock> blocks = new ArrayList<>();
        Editable editable = getEditableText();
        if (editable.length() == 0) {
            return blocks;
        }
        int start = 0;
        // Using <= makes a trailing newline yield a final empty paragraph: "ab\n" gives "ab", then
        // "".
        while (start <= editable.length()) {
            int end = TextUtils.indexOf(editable, '\n', start);
            if (end < 0) {
                end = editable.length();
            }
            BlockImageSpan[] images = editable.getSpans(start, end, BlockImageSpan.class);
            // getSpans does not return spans in text order, so they are sorted by start before the
            // line is split.
            Arrays.sort(images, Comparator.comparingInt(editable::getSpanStart));
            int from = start;
            for (BlockImageSpan image : images) {
                int imageStart = editable.getSpanStart(image);
                int imageEnd = editable.getSpanEnd(image);
                // A picture reaching outside the line, or overlapping one already taken, is
                // skipped and stays part of the surrounding text.
                if (imageStart < from || imageEnd > end) {
                    continue;
                }
                if (imageStart > from) {
                    blocks.add(textBlock(editable, from, imageStart));
                }
                RichEditorBlock imageBlock = new RichEditorBlock();
                imageBlock.setBlockType(BLOCK_IMAGE);
                // The span object comes from the picture's view model, or is null when the picture
                // has none.
                imageBlock.setBlockImageSpanObtainObject(image.getBlockImageSpanVm() != null ? image.getBlockImageSpanVm().getSpanObject() : null);
                blocks.add(imageBlock);
                from = imageEnd;
            }
            // Text after the last picture becomes a block; a line with no picture always gives
            // one, even an empty line, while a line holding only a picture gives none.
            if (from < end || images.length == 0) {
                blocks.add(textBlock(editable, from, end));
            }
            start = end + 1;
        }
        return blocks;
    }

    private RichEditorBlock textBlock(Editable editable, int start, int end) {
        RichEditorBlock block = new RichEditorBlock();
        String type = BLOCK_NORMAL_TEXT;
        // A headline span anywhere in the range wins over a quote span.
        if (editable.getSpans(start, end, HeadlineSpan.class).length > 0) {
            type = BLOCK_HEADLINE;
        } else if (editable.getSpans(start, end, QuoteBlockSpan.class).length > 0) {
            type = BLOCK_QUOTE;
        }
        block.setBlockType(type);
        block.setText(editable.subSequence(start, end).toString());
        List<InlineStyleEntity> entities = new ArrayList<>();
        for (InlineStyleSpan span : editable.getSpans(start, end, InlineStyleSpan.class)) {
            // Spans are clipped to the paragraph and their offsets made relative to it: a span at
            // 18..30 in a paragraph at 20..25 becomes offset 0, length 5, which is the form
            // insertBlockText reads.
            int spanStart = Math.max(start, editable.getSpanStart(span));
            int spanEnd = Math.min(end, editable.getSpanEnd(span));
            if (spanEnd > spanStart) {
                entities.add(new InlineStyleEntity(span.inlineType, spanStart - start, spanEnd - spanStart));
            }
        }
        block.setInlineStyleEntityList(entities);
        return block;
    }

    /**
     * A tap on a picture opens it; a tap on its delete mark takes it out of the text.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base handling runs first, so cursor placement still happens for taps that miss a
        // picture.
        boolean handled = super.onTouchEvent(event);
        Layout layout = getLayout();
        if (event.getAction() == MotionEvent.ACTION_UP && layout != null) {
            // Touch points are moved into layout coordinates by removing the padding and adding
            // the scroll.
            int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
            int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            Editable editable = getEditableText();
            // The offset found may fall on either side of a placeholder, so one character either
            // way is searched.
            for (BlockImageSpan span : editable.getSpans(Math.max(0, offset - 1), Math.min(editable.length(), offset + 1), BlockImageSpan.class)) {
                int spanStart = editable.getSpanStart(span);
                if (layout.getLineForOffset(spanStart) != line) {
                    continue;
                }
                int left = (int) layout.getPrimaryHorizontal(spanStart);
                int right = left + span.getDrawable().getBounds().width();
                int bottom = layout.getLineBottom(line);
                // The box is taken to sit on the line's bottom, sized by the drawable's bounds.
                int top = bottom - span.getDrawable().getBounds().height();
                if (x >= left && x <= right && y >= top && y <= bottom) {
                    int mark = span.getDeleteMarkSize();
                    // The delete mark is the square of that size at the box's top right corner.
                    if (x >= right - mark && y <= top + mark) {
                        removeImage(span);
                    } else {
                        span.performClick();
                    }
                    // A tap on a picture is consumed, whatever the base class returned.
                    return true;
                }
            }
        }
        return handled;
    }

    /**
     * Deletes a picture with the line break that kept it apart; the watcher reports it.
     */
    private void removeImage(BlockImageSpan span) {
        Editable editable = getEditableText();
        int start = editable.getSpanStart(span);
        int end = editable.getSpanEnd(span);
        if (start < 0) {
            return;
        }
        // The following newline is taken first, otherwise the preceding one: "a\n[image]\nb" with
        // the span at 2..9 deletes 2..10, leaving "a\nb".
        if (end < editable.length() && editable.charAt(end) == '\n') {
            end++;
        } else if (start > 0 && editable.charAt(start - 1) == '\n') {
            start--;
        }
        // This delete runs without selfChange, so the watcher records the picture and reports it
        // through performDelete.
        editable.delete(start, end);
    }

    /**
     * Marks a headline paragraph: larger and bold.
     */
    static class HeadlineSpan extends RelativeSizeSpan {
        /**
         * Text is drawn 1.3 times its size.
         */
        HeadlineSpan() {
            super(1.3f);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setFakeBoldText(true);
        }
    }

    /**
     * Marks a quote paragraph.
     */
    static class QuoteBlockSpan extends QuoteSpan {
        QuoteBlockSpan() {
            // The quote stripe is drawn in light grey.
            super(0xFFCCCCCC);
        }
    }

    /**
     * An inline style of a draft, drawn for the types known here and kept as it is for others.
     */
    static class InlineStyleSpan extends CharacterStyle {
        /**
         * Kept exactly as given, so getContent writes back the same type, including types drawn
         * plain.
         */
        final String inlineType;

        InlineStyleSpan(String inlineType) {
            this.inlineType = inlineType;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            switch (inlineType) {
                case "bold":
                    tp.setTypeface(Typeface.create(tp.getTypeface(), Typeface.BOLD));
                    tp.setFakeBoldText(true);
                    break;
                case "italic":
                    tp.setTextSkewX(-0.25f);
                    break;
                case "underline":
                    tp.setUnderlineText(true);
                    break;
                case "strike_through":
                    tp.setStrikeThruText(true);
                    break;
                // Any other type draws plain text but keeps its range for getContent.
                default:
            }
        }
    }
}
