/*
 * Keeps each book's chapter list in a static map keyed by book id, backed by a disk cache under
 * "all_simple_chapters@" plus the id, and fetches from the network through BookListPresenter when
 * needed. getAllSimpleChapters answers a callback from memory, then disk, then network.
 * getAllSimpleChaptersFromCache reads both caches synchronously and never fetches.
 * getAllSimpleChaptersByForce refreshes both caches in the background without reporting back.
 * clear empties only the map, so the next lookup reloads from disk.
 */
package com.jaltevan.orangecat.ui.readercore.utils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.jaltevan.orangecat.ui.readercore.basemvp.INetCommCallback;
import com.jaltevan.orangecat.ui.readercore.basemvp.presenter.BookListPresenter;
import com.jaltevan.orangecat.ui.readercore.bean.SimpleChapterBean;
import com.jaltevan.orangecat.ui.readercore.manager.MMKVDefaultManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObtainAllSimpleChaptersHelper {

    public static Map<String, List<SimpleChapterBean>> mChaptersMap = new HashMap<>();

    public static void clear() {
        mChaptersMap.clear();
    }

    public static void getAllSimpleChapters(final String bookId, final INetCommCallback<List<SimpleChapterBean>> callback) {
        if (mChaptersMap.get(bookId) != null && callback != null) {
            callback.onResponse(mChaptersMap.get(bookId));
            return;
        }
        // 先从缓存中读取
        List<SimpleChapterBean> simpleChapterList = DiskLruCacheUtils.getArray("all_simple_chapters@" + bookId, SimpleChapterBean.class);
        // With a null callback neither a memory hit nor a disk hit returns early, so the call
        // always falls through to a network fetch that only refreshes the caches.
        if (!Utils.isEmptyList(simpleChapterList)) {
            mChaptersMap.put(bookId, simpleChapterList);
            if (callback != null) {
                callback.onResponse(mChaptersMap.get(bookId));
                return;
            }
        }
        BookListPresenter presenter = new BookListPresenter(null);
        presenter.getAllSimpleChapters(bookId, new INetCommCallback<List<SimpleChapterBean>>() {
            @Override
            public void onResponse(List<SimpleChapterBean> bean) {
                // An empty or null response writes to neither cache and is passed to the callback
                // as is.
                if (!Utils.isEmptyList(bean)) {
                    mChaptersMap.put(bookId, bean);
                    DiskLruCacheUtils.put("all_simple_chapters@" + bookId, bean, false);
                    MMKVDefaultManager.getInstance().setUpdateChapterListTime(bookId);
                    if (callback != null) {
                        callback.onResponse(mChaptersMap.get(bookId));
                    }
                } else if (callback != null) {
                    callback.onResponse(bean);
                }
            }

            @Override
            public void onError(int code, String errMsg) {
                if (callback != null) {
                    // On failure neither cache changes, and the caller only sees the error code
                    // and message.
                    callback.onError(code, errMsg);
                }
            }
        });
    }


    public static void getAllSimpleChaptersByForce(String bookId) {
        getAllSimpleChaptersByForce(bookId, false);
    }

    /**
     * Returns the map entry for bookId after trying to fill it from disk. The result can be null,
     * or an empty list stored by getAllSimpleChaptersByForce, when neither cache holds chapters.
     */
    public static List<SimpleChapterBean> getAllSimpleChaptersFromCache(@NonNull String bookId) {
        List<SimpleChapterBean> simpleChapters = mChaptersMap.get(bookId);
        if (!Utils.isEmptyList(simpleChapters)) {
            return simpleChapters;
        }
        // The anonymous TypeToken subclass keeps the list's element type at runtime, which
        // List.class alone cannot carry.
        Type listType = new TypeToken<List<SimpleChapterBean>>() {
        }.getType();

        simpleChapters = (List<SimpleChapterBean>) DiskLruCacheUtils.get("all_simple_chapters@" + bookId, listType);
        if (!Utils.isEmptyList(simpleChapters)) {
            mChaptersMap.put(bookId, simpleChapters);
        }
        return mChaptersMap.get(bookId);
    }

    /**
     * Skips the fetch only when memory already holds a non-empty list, isForce is false and the
     * manager reports no update is needed. For example, isForce true always fetches, and so does a
     * missing or empty map entry.
     */
    public static void getAllSimpleChaptersByForce(String bookId, boolean isForce) {
        // 已从网络获取，且无需要更新
        if (!Utils.isEmptyList(mChaptersMap.get(bookId)) &&
                (!isForce && !MMKVDefaultManager.getInstance().isNeedUpdateChapterList(bookId))) {
            //无需缓存
            return;
        }

        BookListPresenter presenter = new BookListPresenter(null);
        presenter.getAllSimpleChapters(bookId, new INetCommCallback<List<SimpleChapterBean>>() {
            @Override
            public void onResponse(List<SimpleChapterBean> bean) {
                // Unlike getAllSimpleChapters, the response is stored without an emptiness check,
                // so a null or empty reply replaces both cached copies.
                mChaptersMap.put(bookId, bean);
                MMKVDefaultManager.getInstance().setUpdateChapterListTime(bookId);
                DiskLruCacheUtils.put("all_simple_chapters@" + bookId, bean, true);
            }

            @Override
            public void onError(int code, String errMsg) {

            }
        });
    }
}
