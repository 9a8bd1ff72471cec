/*
 * Describes one reader page theme: text colours, a background colour, drawable resources, preview
 * images, and dark and default flags. Themes are built either by the class initializer, which
 * makes the default theme, or by create, which maps a StyleBean and returns null when building
 * fails. The inherited AtomicBoolean value marks whether the theme is active. onEnter switches it
 * on and preloads drawables through Glide. onExit switches it off, clears the listener lists and
 * drops the background drawable.
 */
package com.jaltevan.orangecat.ui.readercore.style;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.utils.LogUtils;
import com.jaltevan.orangecat.ui.readercore.bean.StyleBean;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The AtomicBoolean state is used through compareAndSet, so each enter or exit transition runs
 * once even if it is called repeatedly.
 */
public class PageStyle extends AtomicBoolean {
    public static final int IDLE = 0;

    public static Rect rect = new Rect();

    /**
     * 默认阅读器样式
     */
    public static final PageStyle def;

    public static void preload(@DrawableRes int res) {
        Glide.with(ApplicationContext.context()).load(res).preload();
    }

    /**
     * Accepts #RRGGBB, #AARRGGBB or a colour name; a null or malformed string throws, and create
     * catches that.
     */
    @ColorInt
    public static int color(String color) {
        return Color.parseColor(color);
    }

    /**
     * Every colour goes through color(String), so one bad value drops the whole theme: the
     * Throwable is logged, null is returned, and PageStyles skips that bean. The three drawables
     * start as non-null ColorDrawables of the background colour. speechTextColor is never set here
     * and stays 0.
     */
    @Nullable
    public static PageStyle create(StyleBean styleItem) {
        try {
            PageStyle theme = new PageStyle();
            theme.name = styleItem.title;
            theme.backgroundUrl = styleItem.bg_img_url;
            theme.backgroundColor = color(styleItem.bg_color);
            theme.backgroundPreviewSelectedUrl = styleItem.bg_img_url_chose;
            theme.backgroundPreviewUnselectedUrl = styleItem.bg_img_url_smart;
            // TextUtils.equals treats null as unequal to "1", so a missing value gives a light
            // theme; isDefaultTheme likewise needs exactly "0".
            theme.isDarkTheme = TextUtils.equals(styleItem.gg_chose_color, "1");
            theme.isDefaultTheme = TextUtils.equals(styleItem.is_default, "0");
            theme.titleTextColor = color(styleItem.title_color);
            theme.contentTextColor = color(styleItem.font_color);
            theme.tipTextColor = color(styleItem.fuzhu_color);
            theme.selectTextColor = color(styleItem.chose_color);
            // lazySet is enough because the theme is still a local object that no other thread can
            // see.
            theme.background.lazySet(new ColorDrawable(theme.backgroundColor));
            theme.backgroundPreviewSelected.lazySet(new ColorDrawable(theme.backgroundColor));
            theme.backgroundPreviewUnselected.lazySet(new ColorDrawable(theme.backgroundColor));
            preload(theme.backgroundUrl);
            theme.loadSelectPreview();
            theme.loadPreview();
            def.loadBackground();
            theme.readTimeStyle = styleItem.readTimeStyle;
            return theme;
        } catch (Throwable ignored) {
            LogUtils.loge("阅读器背景创建失败," + ignored, ignored);
        }
        return null;
    }

    /**
     * 主题名字
     */
    public String name;

    /**
     * 后台主题图地址
     */
    @Nullable
    public int backgroundUrl;

    /**
     * 主题背景
     */
    public final AtomicReference<Drawable> background = new AtomicReference<>();

    private boolean loadBackground() {
        return loadDrawable(backgroundRes);
    }

    /**
     * Only asks Glide to preload the resource asynchronously and reports true whatever the
     * outcome.
     */
    public static boolean loadDrawable(int backgroundRes) {
        Glide.with(ApplicationContext.context()).load(backgroundRes).preload();
        return true;
    }

    /**
     * 主题背景监听器
     */
    public final List<Runnable> backgroundListener = new CopyOnWriteArrayList<>();


    /**
     * 资源图片
     */
    @DrawableRes
    public int backgroundRes = -1;

    /**
     * 背景颜色
     */
    @ColorInt
    public int backgroundColor = Color.WHITE;

    /**
     * 选择背景预览图地址
     */
    public String backgroundPreviewSelectedUrl;
    /**
     * 未选择背景预览图地址
     */
    public String backgroundPreviewUnselectedUrl;


    /**
     * 选择主题背景
     */
    public final AtomicReference<Drawable> backgroundPreviewSelected = new AtomicReference<>();


    /**
     * 未选择主题背景
     */
    public final AtomicReference<Drawable> backgroundPreviewUnselected = new AtomicReference<>();


    /**
     * 后台预览主题监听器
     */
    public final List<Runnable> backgroundPreviewListener = new CopyOnWriteArrayList<>();

    /**
     * 后台预览主题已选择监听器
     */
    public final List<Runnable> backgroundPreviewSelectedListener = new CopyOnWriteArrayList<>();

    /**
     * Only the default theme's initializer assigns this; themes from create keep -1.
     */
    @DrawableRes
    public int backgroundPreviewSelectedRes = -1; // 已选择的主题预览图


    @DrawableRes
    public int backgroundPreviewUnselectedRes = -1; // 未选择的主题预览图


    /**
     * Position in PageStyles.styles, assigned when the list is built; 0 is the default theme and 3
     * is treated as night. Not part of equals or hashCode.
     */
    public int index;
    public int vipLv;
    public ReadTimeStyle readTimeStyle;

    /**
     * Starts at IDLE and is reset to IDLE by onExit; this class writes no other value.
     */
    public AtomicInteger loadingBackground = new AtomicInteger(IDLE);
    public boolean isDarkTheme;
    public boolean isDefaultTheme;

    @ColorInt
    public int titleTextColor;
    @ColorInt
    public int contentTextColor;
    @ColorInt
    public int tipTextColor;
    @ColorInt
    public int speechTextColor;
    @ColorInt
    public int selectTextColor;

    private boolean loadPreview() {
        return loadDrawable(backgroundPreviewUnselectedRes);
    }

    private boolean loadSelectPreview() {
        return loadDrawable(backgroundPreviewSelectedRes);
    }

    /**
     * Applies only the flat backgroundColor, not the drawable or resource; a null view is ignored.
     */
    @Nullable
    public void setBackground(View v) {
        if (v == null) {
            return;
        }
        v.setBackgroundColor(this.backgroundColor);
    }

    @Override
    @SuppressWarnings({"unchecked", "NonFinalFieldReferenceInEquals", "SimplifiableIfStatement"})
    public boolean equals(Object o) {
        if (this == o) return true;

        // The classes must match exactly, so an instance of a subclass never equals a PageStyle.
        if (o == null || PageStyle.class != o.getClass()) return false;

        PageStyle theme = (PageStyle) o;

        if (backgroundRes != theme.backgroundRes) return false;
        if (backgroundColor != theme.backgroundColor) return false;
        if (backgroundPreviewSelectedRes != theme.backgroundPreviewSelectedRes)
            return false;
        if (backgroundPreviewUnselectedRes != theme.backgroundPreviewUnselectedRes)
            return false;

        if (isDarkTheme != theme.isDarkTheme) return false;
        if (isDefaultTheme != theme.isDefaultTheme) return false;
        if (titleTextColor != theme.titleTextColor) return false;
        if (contentTextColor != theme.contentTextColor) return false;
        if (tipTextColor != theme.tipTextColor) return false;
        if (selectTextColor != theme.selectTextColor) return false;
        if (speechTextColor != theme.speechTextColor) return false;

        // Calls the static two-argument equals below, which handles null; the int backgroundUrl is
        // boxed for it.
        if (!equals(name, theme.name)) return false;

        if (!equals(backgroundUrl, theme.backgroundUrl)) return false;
        if (!equals(backgroundPreviewSelectedUrl, theme.backgroundPreviewSelectedUrl))
            return false;

        return equals(backgroundPreviewUnselectedUrl, theme.backgroundPreviewUnselectedUrl);
    }

    /**
     * Hashes the same fifteen fields that equals compares, so the two stay consistent; primitives
     * are boxed into the varargs array.
     */
    @Override
    public int hashCode() {
        return hashCode(name, backgroundUrl, backgroundRes, backgroundColor,
                backgroundPreviewSelectedUrl, backgroundPreviewSelectedRes,
                backgroundPreviewUnselectedUrl, backgroundPreviewUnselectedRes,
                isDarkTheme, isDefaultTheme,
                titleTextColor, contentTextColor, tipTextColor, selectTextColor, speechTextColor
                );
    }


    static {
        // Runs when the class is initialized, before any static method such as create can be used.
        // Colours come from fixed hex strings, except speechTextColor, which reads a colour
        // resource through the int overload of color.
        def = new PageStyle();
        def.name = "默认";
        def.index = 0;
        def.backgroundColor = color("#FCF1DD");
        def.backgroundPreviewSelectedRes = R.drawable.read_book_bg_1;
        def.backgroundPreviewUnselectedRes = R.drawable.read_book_select_bg_shape;
        def.titleTextColor = color("#333333");
        def.contentTextColor = color("#333333");
        def.tipTextColor = color("#333333");
        def.selectTextColor = color("#333333");
        def.speechTextColor = color(R.color.color_C5995B);
        def.backgroundRes = color("#FCF1DD");
        def.loadSelectPreview();
        def.loadPreview();
        def.loadBackground();
    }

    /**
     * 正式进入主题
     * 激活主题，
     * 预读加载背景资源，
     * 预览，选择预览
     */
    public void onEnter() {
        // Only the first call after construction or after onExit flips the flag and starts the
        // preloads; later calls do nothing.
        if (compareAndSet(false, true)) {
            loadSelectPreview();
            loadPreview();
            loadBackground();
        }
    }

    /**
     * 退出主题
     * 释放资源
     * 释放预览监听器
     * 释放选择预览监听器
     * 释放主题背景加载监听器
     * 重置主题背景加载器
     * 回收主题背景
     */

    public void onExit() {
        // Does nothing unless the theme is active. Listeners are dropped and the background
        // reference is nulled, while colours and resource ids stay for the next onEnter.
        if (compareAndSet(true, false)) {
            backgroundPreviewListener.clear();
            backgroundPreviewSelectedListener.clear();
            backgroundListener.clear();
            loadingBackground.lazySet(IDLE);
            background.lazySet(null);
        }
    }

    /**
     * Resolves a colour resource id through the application's Resources; an unknown id throws
     * Resources.NotFoundException.
     */
    @ColorInt
    public static int color(@ColorRes int id) {
        return ApplicationContext.context().getResources().getColor(id);
    }

    public static int hashCode(Object... a) {
        return Arrays.hashCode(a);
    }

    /**
     * True when both arguments are the same reference, including both null; otherwise it delegates
     * to a.equals(b).
     */
    public static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
