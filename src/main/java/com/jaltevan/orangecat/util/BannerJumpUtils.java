/*
 * Turns a banner's jump type and jump string into navigation: it opens the matching screen with
 * intent extras, or hands off to a listener. A single shared instance does the dispatch and holds
 * no state. Callers pass an Android Context for starting activities, plus the raw banner fields.
 */
package com.jaltevan.orangecat.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jaltevan.orangecat.commonlib.interfacebehavior.BannerJumpListener;
import com.jaltevan.orangecat.ui.artist.activity.ArtistDetailsActivity;
import com.jaltevan.orangecat.ui.dynamic.activity.DynamicDetailsActivity;
import com.jaltevan.orangecat.ui.libraries.activity.BookDetailsActivity;
import com.jaltevan.orangecat.ui.libraries.activity.RankingListActivity;
import com.jaltevan.orangecat.ui.libraries.activity.SpecialTopicActivity;
import com.jaltevan.orangecat.ui.main.CommentWebActivity;
import com.jaltevan.orangecat.ui.readercore.ReaderBookActivity;
import com.jaltevan.orangecat.ui.user.activity.UserVipCenterActivity;

public class BannerJumpUtils {
    private BannerJumpUtils() {
    }

    /**
     * The holder class is loaded only on first access to INSTANCE, so the singleton is created
     * lazily; JVM class initialization makes this thread-safe.
     */
    public static class BannerJumpUtilsHolder {
        public static final BannerJumpUtils INSTANCE = new BannerJumpUtils();
    }

    public static BannerJumpUtils getInstance() {
        return BannerJumpUtilsHolder.INSTANCE;
    }

    /**
     * jumpUrl means different things per type: a book id, a web URL, a detail id, an artist id, or
     * a comma-separated reader target. sSource is passed through as the "position" extra for types
     * 1 and 13. Any jumpType without a case here, such as 0 or 12, does nothing.
     */
    public void bannerJump(Context mContext, int jumpType, String jumpUrl, String image, String title, int sSource, BannerJumpListener bannerJumpListener) {
        switch (jumpType) {
            case 1://书籍
                Intent intent = new Intent(mContext, BookDetailsActivity.class);
                intent.putExtra("bookId", jumpUrl);
                intent.putExtra("position", sSource);
                mContext.startActivity(intent);
                break;
            case 2://web
                Intent intent2 = new Intent(mContext, CommentWebActivity.class);
                intent2.putExtra("webUrl", jumpUrl);
                intent2.putExtra("image", image);
                intent2.putExtra("title", title);
                mContext.startActivity(intent2);
                break;
            case 3://详情
                // An empty or null id skips navigation instead of opening a detail screen with
                // nothing to load.
                if (!TextUtils.isEmpty(jumpUrl)) {
                    mContext.startActivity(new Intent(mContext, DynamicDetailsActivity.class).putExtra("dynamicId", jumpUrl));
                }
                break;
            case 4://doki
                if (!TextUtils.isEmpty(jumpUrl)) {
                    mContext.startActivity(new Intent(mContext, ArtistDetailsActivity.class).putExtra("insetId", jumpUrl));
                }
                break;
            case 5://用户中心
                // No activity is started here; the caller's listener decides how to reach the user
                // center, and a null listener makes this type a no-op.
                if (bannerJumpListener != null) {
                    bannerJumpListener.bannerJumpUserCenter();
                }
                break;
            case 6://专题列表
                mContext.startActivity(new Intent(mContext, SpecialTopicActivity.class));
                break;
            case 7:
                // Types 7 to 10 open the same ranking screen; only the "jump" extra differs, 0 to
                // 3 in order.
                mContext.startActivity(new Intent(mContext, RankingListActivity.class).putExtra("jump", 0));
                break;
            case 8:
                mContext.startActivity(new Intent(mContext, RankingListActivity.class).putExtra("jump", 1));
                break;
            case 9:
                mContext.startActivity(new Intent(mContext, RankingListActivity.class).putExtra("jump", 2));
                break;
            case 10:
                mContext.startActivity(new Intent(mContext, RankingListActivity.class).putExtra("jump", 3));
                break;
            case 11://VIP支付
                mContext.startActivity(new Intent(mContext, UserVipCenterActivity.class));
                break;
            case 13 :
                // Format is "bookId[,contentId[,order]]". For example, "b1,c2" gives book_id "b1"
                // and content_id "c2", and no order extra is added.
                String[] params = jumpUrl.split(",");
                if (params!=null&&params.length>0) {
                    // Without a book id the reader cannot open anything, so the whole jump is
                    // dropped.
                    if (!TextUtils.isEmpty(params[0])) {
                        Intent mIntent = new Intent(mContext, ReaderBookActivity.class);
                        mIntent.putExtra("book_id", params[0]);
                        mIntent.putExtra("book_title", "");
                        mIntent.putExtra("from_type", "jump");
                        // Optional fields are added only when present and non-empty, so the reader
                        // can tell "absent" apart from an empty value.
                        if (params.length>1&&!TextUtils.isEmpty(params[1])) {
                            mIntent.putExtra("content_id", params[1]);

                        }
                        if (params.length>2&&!TextUtils.isEmpty(params[2])) {
                            mIntent.putExtra("order", params[2]);
                        }
                        mIntent.putExtra("isJoinShelf", false);
                        mIntent.putExtra("auto_ai_listen", "");
                        // Both puts use the same key, and an Intent keeps the last value put, so
                        // auto_read_book arrives as "false".
                        mIntent.putExtra("auto_read_book", "no");
                        mIntent.putExtra("auto_read_book", "false");
                        mIntent.putExtra("position", sSource);
                        mContext.startActivity(mIntent);
                    }
                }
                break;
        }
    }
}
