/*
 * Keeps the process-wide list of reader themes and decides which one is current. initStyleList
 * rebuilds the list in place. Position 0 always holds the default theme, followed by each
 * StyleBean from SettingManager that PageStyle.create accepts, and each theme's index equals its
 * position. When SettingManager's night flag is set, the current theme is at position 3; otherwise
 * it is at the saved index, and an out-of-range position falls back to 0. Switching themes exits
 * the old one, saves the choice and enters the new one. The background colour and dark flag are
 * copied into MMKVDefaultManager.
 */
package com.jaltevan.orangecat.ui.readercore.style;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.ui.readercore.bean.StyleBean;
import com.jaltevan.orangecat.ui.readercore.manager.MMKVDefaultManager;
import com.jaltevan.orangecat.ui.readercore.manager.SettingManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PageStyles {
    /**
     * Opened lazily by checkPreferencesRead and used only by the instance method
     * setPageStyleIndex; the static members never use it.
     */
    public SharedPreferences mPreferencesRead;

    /**
     * Fixed list position of the night theme; because position 0 is the default, this is the third
     * style that was created successfully.
     */
    public static final int nightThemeIndex = 3;
    public static List<PageStyle> styles = new CopyOnWriteArrayList<>();
    public static boolean loaded = false;

    static {
        // Builds the list when the class loads, so loaded is normally already true when the
        // getters run.
        initStyleList();
    }

    private void checkPreferencesRead() {
        if (mPreferencesRead == null) {
            mPreferencesRead = ApplicationContext.context().getSharedPreferences("config", Context.MODE_PRIVATE);
        }
    }

    /**
     * 获取当前阅读器页面样式
     */
    @NonNull
    public static PageStyle getCurrentPageStyle() {
        PageStyle result;
        if (SettingManager.getInstance().isNight()) {
            result = getNightStyle();
        } else {
            result = getStyle(SettingManager.getInstance().getPageStyleIndex());
        }
        // Each call writes the colour and dark flag again. onEnter is a no-op while the theme is
        // active, so repeated calls do not reload drawables.
        MMKVDefaultManager.getInstance().setReaderThemeColor(result.backgroundColor);
        result.onEnter();//主题进入，加载背景
        MMKVDefaultManager.getInstance().setIsNightModeInReader(result.isDarkTheme);
        return result;
    }

    public static int getCurrentPageStyleIndex() {
        if (SettingManager.getInstance().isNight()) {
            return nightThemeIndex;
        } else {
            return SettingManager.getInstance().getPageStyleIndex();
        }
    }

    @NonNull
    public static PageStyle getNightStyle() {
        List<PageStyle> styles = getPageStyleList();
        // When the list holds only the default and two created styles (size 3), this returns the
        // default theme.
        return styles.size() > nightThemeIndex ? styles.get(nightThemeIndex) : styles.get(0);
    }

    @NonNull
    public static List<PageStyle> getPageStyleList() {
        if (loaded) {
            return styles;
        } else {
            initStyleList();
            return styles;
        }
    }

    @NonNull
    public static PageStyle getStyle(int index) {
        List<PageStyle> styles = getPageStyleList();
        // A negative index is not checked and goes straight to get.
        if (index >= styles.size()) {
            return styles.get(0);
        } else {
            return styles.get(index);
        }
    }

    public static void initStyleList() {
        styles.clear();
        styles.add(PageStyle.def);
        //获取
        List<StyleBean> pageStyleBean = SettingManager.getInstance().getPageStyleBean();
        if (pageStyleBean != null) {
            for (StyleBean item : pageStyleBean) {
                PageStyle readTheme = PageStyle.create(item);
                if (readTheme != null) {
                    // Read before add, so index matches the list position and a rejected bean
                    // leaves no gap: if the second bean fails, the third gets index 2.
                    readTheme.index = styles.size();
                    styles.add((readTheme));
                }
            }
        }
        // Set even when SettingManager has no beans, which leaves a one-element list.
        loaded = true;
    }

    /**
     * 是否是夜间主题
     */
    public static boolean isNightStyle() {
        return SettingManager.getInstance().isNight();
    }

    public static boolean isNightStyle(PageStyle style) {
        return isNightStyle(style.index);
    }

    public static void setCurrentPageStyle(PageStyle style) {
        boolean isNightStyle = isNightStyle();
        //夜间模式下当前主题Index为nightThemeIndex
        int currentIndex = isNightStyle ? nightThemeIndex : SettingManager.getInstance().getPageStyleIndex();

        // Example: in day mode with saved index 1, choosing index 3 exits theme 1 and turns night
        // on. It keeps index 1, so turning night off later returns to theme 1.
        if (currentIndex != style.index) {
            getCurrentPageStyle().onExit();
            SettingManager.getInstance().saveIsNight(isNightStyle(style));
            //保存夜间模式的时候不保存主题Index，夜间模式主题默认为nightThemeIndex
            if (!isNightStyle(style)) {
                SettingManager.getInstance().setPageStyleIndex(style.index);//不是的话需要重新设置
            }
            style.onEnter();
        }
        // Written even when the style is unchanged, replacing the dark flag that was stored while
        // the old theme was looked up.
        MMKVDefaultManager.getInstance().setIsNightModeInReader(style.isDarkTheme);
    }

    public static boolean setNightStyle(boolean isOpenNightStyle) {
        if (!isOpenNightStyle) {
            SettingManager.getInstance().saveIsNight(false);
            return true;
        }
        // Turning night on works only when the list reaches position 3. Otherwise getNightStyle
        // returns the default at index 0, so false is returned and the flag stays as it was.
        if (isNightStyle(getNightStyle()))
            SettingManager.getInstance().saveIsNight(true);
        else
            return false;
        return true;
    }

    public static boolean isNightStyle(int index) {
        return index == nightThemeIndex;
    }

    public void setPageStyleIndex(int pageStyleIndex) {
        checkPreferencesRead();
        // Writes to the "config" preferences directly rather than through SettingManager; apply
        // saves to disk asynchronously.
        mPreferencesRead.edit().putInt("readTheme_new", pageStyleIndex).apply();
    }

}
