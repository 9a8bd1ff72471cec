/*
 * Stores JSON strings in a lazily opened, app-wide DiskLruCache in a diskCache folder under the
 * cache directory. It reads them back as raw strings, as Gson-parsed objects, or as lists parsed
 * through JsonUtils. Every key is hashed with MD5Util before it reaches the cache, so put, get and
 * remove all hash the same way. Put overloads can hand the write to the shared ThreadPoolUtil pool
 * instead of running it on the caller's thread. The cache and its directory path live in static
 * fields shared by all callers; only getDiskLruCache and clear are synchronized.
 */
package com.jaltevan.orangecat.ui.readercore.utils;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.google.gson.Gson;
import com.jaltevan.orangecat.ApplicationContext;
import com.jaltevan.orangecat.commonlib.utils.JsonUtils;
import com.jaltevan.orangecat.commonlib.utils.MD5Util;
import com.jaltevan.orangecat.ui.readercore.thread.ThreadPoolUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.List;

public class DiskLruCacheUtils {

    public static final String DIR_NAME = "diskCache";

    /**
     * Passed to DiskLruCache.open; opening with a different version makes the library discard
     * existing entries.
     */
    public static final int DEFAULT_APP_VERSION = 1;

    /**
     * Maximum total size in bytes: 500 × 1024 × 1024 = 524,288,000. The cache evicts least
     * recently used entries beyond it.
     */
    public static final int MAX_COUNT = 500 * 1024 * 1024;

    /**
     * Each entry holds one value file; put and get only use index 0.
     */
    public static final int DEFAULT_VALUE_COUNT = 1;

    /**
     * Set only as a side effect of getDiskCacheDir. Until that has run with a non-null context,
     * clear does nothing.
     */
    public static String sCacheDir;

    public static DiskLruCache sDiskLruCache;

    /**
     * Deletes the cache through the library and drops the reference so the next access reopens it.
     * It then removes any direct children still left in the directory.
     */
    public static synchronized void clear() {
        if (sCacheDir == null)
            return;
        if (sDiskLruCache != null) {
            try {
                sDiskLruCache.delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
            sDiskLruCache = null;
        }
        File cacheDir = new File(sCacheDir);
        if (cacheDir.exists() && cacheDir.isDirectory()) {
            File[] files = cacheDir.listFiles();
            if (files != null) {
                // Deletes any remaining direct children of the directory.
                for (File f : files) {
                    f.delete();
                }
            }
        }
    }

    /**
     * 获取缓存目录
     *
     * @param context  上下文对象
     * @param uniqueName 缓存文件目录名称
     * @return
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        if (context == null) {
            return null;
        }
        String cachePath;
        try {
            // Uses external storage when it is mounted or not removable. If the app's external
            // cache dir is null, it falls back to the external storage root. Any exception falls
            // back to the internal cache dir.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    || !Environment.isExternalStorageRemovable()) {
                File file = context.getExternalCacheDir();
                if (file != null) {
                    cachePath = file.getPath();
                } else {
                    cachePath = Environment.getExternalStorageDirectory().getPath();
                }

            } else {
                cachePath = context.getCacheDir().getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
            cachePath = context.getCacheDir().getPath();
        }
        // Records the path for clear; a null context returns earlier without changing it.
        sCacheDir = cachePath + File.separator + uniqueName;
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * 获取缓存对象
     *
     * @return
     */
    public static synchronized DiskLruCache getDiskLruCache() {
        // Opens only once. If open fails, the field stays null, so each later call retries, and
        // callers treat null as "cache unavailable".
        if (sDiskLruCache != null) {
            return sDiskLruCache;
        }
        try {
            sDiskLruCache = DiskLruCache.open(getDiskCacheDir(ApplicationContext.context(),
                    DIR_NAME), DEFAULT_APP_VERSION, DEFAULT_VALUE_COUNT, MAX_COUNT);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sDiskLruCache;
    }

    /**
     * With multithreading the write runs on the shared fixed pool and this returns at once.
     * Several such writes to one key may finish in any order.
     */
    public static void put(final String key, final Object object, boolean multithreading) {
        if (multithreading) {
            ThreadPoolUtil.getInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    // object has static type Object here, so this picks put(String, Object) and
                    // JSON-encodes it.
                    put(key, object);
                }
            });
        } else {
            put(key, object);
        }
    }

    public static void put(String key, Object object) {
        Gson gson = new Gson();
        // toJson returns a String, so this resolves to put(String, String) and the JSON is stored
        // without being encoded again.
        put(key, gson.toJson(object));
    }

    /**
     * An argument whose static type is String selects this overload, so the text is stored exactly
     * as given.
     */
    public static void put(String key, String jsonStr, boolean multithreading) {
        if (multithreading) {
            ThreadPoolUtil.getInstance().addTask(() -> put(key,jsonStr));
        } else {
            put(key, jsonStr);
        }
    }

    public static void put(String key, String jsonStr) {
        // Opens the cache on first use; if opening fails, the write is silently skipped.
        getDiskLruCache();
        if (sDiskLruCache == null)
            return;
        DiskLruCache.Editor editor = null;
        BufferedWriter bufWriter = null;
        try {
            String md5Key = MD5Util.md5(key);
            editor = sDiskLruCache.edit(md5Key);
            // edit returns null while another edit on the same entry is open; the write is then
            // dropped.
            if (editor == null) {
                return;
            }
            //把jsonStr通过指定的key存到sd卡
            FileOutputStream outputStream = new FileOutputStream(editor.getFile(0));
            bufWriter = new BufferedWriter(new OutputStreamWriter(outputStream));
            bufWriter.write(jsonStr);
            bufWriter.flush();
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
            if (editor != null) {
                try {
                    // Aborting discards the partial file, so readers keep the previous value.
                    editor.abort();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } finally {
            try {
                if (bufWriter != null) {
                    // Closing the writer also closes the underlying file stream.
                    bufWriter.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static String get(String key) {
        getDiskLruCache();
        if (sDiskLruCache == null)
            return null;
        try {
            String md5Key = MD5Util.md5(key);
            DiskLruCache.Value value = sDiskLruCache.get(md5Key);
            if (value != null) {
                String jsonStr = value.getString(0);
                return jsonStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when the cache cannot be opened, but "" when the key is missing or reading
        // fails.
        return "";
    }

    public static <T> T get(String key, Class<T> classOfT) {
        getDiskLruCache();
        if (sDiskLruCache == null)
            return null;
        T objs = null;
        try {
            String md5Key = MD5Util.md5(key);
            DiskLruCache.Value value = sDiskLruCache.get(md5Key);
            if (value != null) {
                String jsonStr = value.getString(0);
                Gson gson = new Gson();
                // Only IOException is caught, so a Gson parse exception reaches the caller; a
                // missing key returns null.
                objs = gson.fromJson(jsonStr, classOfT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return objs;
    }

    /**
     * Takes a full Type, such as one from a Gson TypeToken, so generic targets can be parsed.
     */
    public static <T> T get(String key, Type classOfT) {
        getDiskLruCache();
        if (sDiskLruCache == null)
            return null;
        T objs = null;
        try {
            String md5Key = MD5Util.md5(key);
            DiskLruCache.Value value = sDiskLruCache.get(md5Key);
            if (value != null) {
                String jsonStr = value.getString(0);
                Gson gson = new Gson();
                objs = gson.fromJson(jsonStr, classOfT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return objs;
    }

    public static <T> List<T> getArray(String key, Class<T> classOfT) {

        getDiskLruCache();
        if (sDiskLruCache == null)
            return null;
        List<T> obj_array = null;
        try {
            String md5Key = MD5Util.md5(key);
            DiskLruCache.Value value = sDiskLruCache.get(md5Key);
            if (value != null) {
                String jsonStr = value.getString(0);
                // Parsing goes through JsonUtils rather than Gson; a missing key returns null.
                obj_array = JsonUtils.json2ArrayByFastJson(jsonStr, classOfT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return obj_array;
    }

    public static boolean remove(String key) {
        getDiskLruCache();
        if (sDiskLruCache == null)
            return false;
        boolean result;
        try {
            // entries are stored under the MD5 of the key, as in put/get
            result = sDiskLruCache.remove(MD5Util.md5(key));
        } catch (Throwable throwable) {
            // Any failure reports false, and so does a key with no entry.
            result = false;
        }
        return result;
    }
}
