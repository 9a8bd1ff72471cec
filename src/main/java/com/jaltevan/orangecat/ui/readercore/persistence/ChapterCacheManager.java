/*
 * Stores chapter text on disk as one UTF-8 file per chapter under a per-book folder, through a
 * single shared instance. Each path is rebuilt on every call from the application context, so no
 * paths are cached in this object. Saving and deleting a book are synchronized on that instance,
 * so a save and a deletion of the same book cannot interleave. Saves go through a temporary file
 * that is renamed into place.
 */
package com.jaltevan.orangecat.ui.readercore.persistence;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.commonlib.utils.LogUtils;
import com.jaltevan.orangecat.commonlib.utils.MD5Util;
import com.jaltevan.orangecat.ui.readercore.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * 章节正文的磁盘缓存：每本书一个目录，每章一个文件（&lt;txt 目录&gt;/&lt;bookId&gt;/&lt;章节序号&gt;.txt）。
 * 网络书籍下载的章节与本地 TXT 拆出的章节都存在这里；目录在缓存目录下，清除缓存时一并删除。
 * 另有网络导入小说（整本 TXT）的保存目录与文件名。
 */
public class ChapterCacheManager {

    private static final String DIR_CHAPTER_TXT = "book_txt";
    private static final String DIR_WEB_NOVEL = "web_novel";
    private static final String CHAPTER_FILE_SUFFIX = ".txt";

    /**
     * Volatile, so a thread that skips the lock never sees a partly constructed instance.
     */
    private static volatile ChapterCacheManager sInstance;

    public static ChapterCacheManager getInstance() {
        if (sInstance == null) {
            synchronized (ChapterCacheManager.class) {
                // Checked again under the lock, so two threads racing past the first check create
                // only one instance.
                if (sInstance == null) {
                    sInstance = new ChapterCacheManager();
                }
            }
        }
        return sInstance;
    }

    private ChapterCacheManager() {
    }

    private Context context() {
        return ApplicationContext.context();
    }

    /**
     * 章节正文目录（以 / 结尾）
     */
    public String getPathDataTxt() {
        // FileUtils picks external cache when storage is mounted, else internal, so this path can
        // differ between calls if the storage state changes.
        File dir = new File(FileUtils.getCacheDir(context()), DIR_CHAPTER_TXT);
        return dir.getPath() + File.separator;
    }

    private File getBookDir(String bookId) {
        return new File(getPathDataTxt(), bookId);
    }

    /**
     * 第 chapter 章的文件；文件不一定存在（尚未缓存）。bookId 为空时为 null。
     */
    public File getChapterFile(String bookId, int chapter) {
        // With no id there is no file, and saveChapterFile then writes nothing.
        if (TextUtils.isEmpty(bookId)) {
            return null;
        }
        return new File(getBookDir(bookId), chapter + CHAPTER_FILE_SUFFIX);
    }

    /**
     * 保存第 chapter 章的正文，覆盖已有的文件
     */
    public synchronized void saveChapterFile(String bookId, int chapter, String content) {
        File file = getChapterFile(bookId, chapter);
        // Null content leaves any cached chapter untouched.
        if (file == null || content == null) {
            return;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            LogUtils.loge("章节缓存目录创建失败 " + dir);
            return;
        }
        // Written to a temporary file first, so a reader never sees half a chapter.
        File temp = new File(file.getPath() + ".tmp");
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(temp), StandardCharsets.UTF_8);
            writer.write(content);
            writer.flush();
            // Closed and nulled before the rename, so the temp file is complete on disk and the
            // finally block does not close it again.
            writer.close();
            writer = null;
            // The old file is removed first because File.renameTo onto an existing target is
            // platform-dependent.
            if (file.exists() && !file.delete()) {
                LogUtils.loge("旧章节文件删除失败 " + file);
            }
            if (!temp.renameTo(file)) {
                LogUtils.loge("章节文件保存失败 " + file);
            }
        } catch (IOException e) {
            LogUtils.loge("章节文件保存失败 " + file, e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
            // The temp file remains only when writing threw or the rename failed; removing it
            // keeps stale partial data from lingering.
            if (temp.exists()) {
                //noinspection ResultOfMethodCallIgnored
                temp.delete();
            }
        }
    }

    /**
     * 删除一本书的全部章节文件
     */
    public synchronized void deleteBookChapterFile(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        // True also removes the book folder itself, not just its chapter files.
        FileUtils.deleteFolderFile(getBookDir(bookId).getPath(), true);
    }

    /**
     * 网络导入小说的保存目录（以 / 结尾）；没有可用的存储时为空串
     */
    public String getWebNovelDataTxt() {
        // Null when external storage is unavailable, hence the fallback to internal files.
        File root = context().getExternalFilesDir(null);
        if (root == null) {
            root = context().getFilesDir();
        }
        if (root == null) {
            return "";
        }
        File dir = new File(root, DIR_WEB_NOVEL);
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        return dir.getPath() + File.separator;
    }

    /**
     * 由下载地址得到的小说文件名（不含扩展名）：地址最后一段去掉扩展名，得不到时为地址的 MD5
     */
    public String getWebNovelFileName(String url) {
        String name = null;
        if (!TextUtils.isEmpty(url)) {
            name = Uri.parse(url).getLastPathSegment();
        }
        if (!TextUtils.isEmpty(name)) {
            int dot = name.lastIndexOf('.');
            // Only a dot after the first character is cut: "novel.v2.txt" gives "novel.v2", while
            // ".txt" is kept whole.
            if (dot > 0) {
                name = name.substring(0, dot);
            }
            // Characters a file name cannot hold are replaced.
            name = name.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
        }
        if (TextUtils.isEmpty(name)) {
            // A null address is hashed as an empty string, so a name is still returned.
            name = MD5Util.md5(url == null ? "" : url);
        }
        return name;
    }

    /**
     * 由下载地址得到的小说文件的完整路径
     */
    public String getWebNovelPath(String url) {
        // When no folder is available the prefix is empty, leaving a bare relative file name.
        return getWebNovelDataTxt() + getWebNovelFileName(url) + CHAPTER_FILE_SUFFIX;
    }
}
