package com.jaltevan.orangecat.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevan.model.dynamic.DynamicRecommendBean;
import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.dynamic.activity.DynamicDetailsActivity;
import com.jaltevan.orangecat.ui.dynamic.dialog.RewardBottomDialog;
import com.jaltevan.orangecat.view.HomeContract;
import com.jaltevan.orangecat.ui.dynamic.fragment.DynamicFollowFragment;
import com.jaltevan.orangecat.ui.dynamic.fragment.DynamicFragment;
import com.jaltevan.orangecat.ui.dynamic.fragment.DynamicRecommendFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;
import java.util.function.ToIntFunction;

import stubserver.BackendServer;
import stubserver.Store;

/**
 * The dynamics tab lists the server's dynamics: all of them under recommend, the followed under
 * follow; a like given on a dynamic's details page shows on its row, and after likes each list pages
 * on to hold every dynamic once; a reward, given on the details page or from any row of the list,
 * shows its count plus the gifts on its own row and adds no rows.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicFeedTest {

    /** The seeds are days old; a dynamic published during the run (0 days) is newer, the later id newest. */
    private static final Comparator<Store.Dynamic> NEWEST_FIRST =
            Comparator.comparingInt((Store.Dynamic d) -> d.daysAgo).thenComparing(d -> -d.dynamicId);

    private BackendServer server;
    private String me;
    private final List<Integer> added = new ArrayList<>();

    @Test
    public void recommendAndFollowListTheServersDynamics() {
        FragmentActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        server = Backend.use(activity);
        me = SocialLogin.login(activity);
        String newest;
        String followedNewest;
        synchronized (server.store()) {
            Store s = server.store();
            newest = s.dynamics.values().stream().min(NEWEST_FIRST).get().dynamicText;
            s.users.get(Integer.parseInt(me)).follows.add(10009);
            // Twelve older dynamics of the followed user, so that both lists have a second page.
            int last = Collections.max(s.dynamics.keySet());
            for (int n = 1; n <= 12; n++) {
                Store.Dynamic d = new Store.Dynamic();
                d.dynamicId = last + n;
                d.userId = 10009;
                d.dynamicText = "旧动态" + n;
                d.daysAgo = 100;
                s.dynamics.put(d.dynamicId, d);
                added.add(d.dynamicId);
            }
            followedNewest = s.dynamics.values().stream().filter(d -> d.userId == 10009)
                    .min(NEWEST_FIRST).get().dynamicText;
        }
        DynamicFragment home = new DynamicFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        DynamicRecommendFragment recommend = find(home, DynamicRecommendFragment.class);
        Backend.await(() -> firstText(recommend.recyclerViewRecommend) != null);
        assertEquals(newest, firstText(recommend.recyclerViewRecommend));

        home.textViewFollow.performClick();
        assertEquals(0, home.viewPagerDynamicHome.getCurrentItem());
        DynamicFollowFragment follow = find(home, DynamicFollowFragment.class);
        RecyclerView list = follow.recyclerViewFollow;
        Backend.await(() -> firstText(list) != null);
        assertEquals(followedNewest, firstText(list));
        assertTrue(follow.mTotal < recommend.mTotal);

        // A like given on the details page of recommend's first row shows on that row only; the
        // follow list's first row is another dynamic.
        View liked = recommend.recyclerViewRecommend.getChildAt(0);
        String likes = likeNum(liked);
        String followLikes = likeNum(list.getChildAt(0));
        Backend.clicksOn();
        liked.performClick();
        DynamicDetailsActivity details = Robolectric.buildActivity(DynamicDetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        Backend.clicksOn();
        details.findViewById(R.id.imageView_dynamic_like).performClick();
        Backend.await(() -> !likes.equals(likeNum(recommend.recyclerViewRecommend.getChildAt(0))));
        assertEquals(String.valueOf(Integer.parseInt(likes) + 1), likeNum(recommend.recyclerViewRecommend.getChildAt(0)));
        assertTrue(recommend.recyclerViewRecommend.getChildAt(0).findViewById(R.id.imageView_likeIcon).isSelected());
        assertEquals(followLikes, likeNum(list.getChildAt(0)));
        assertFalse(list.getChildAt(0).findViewById(R.id.imageView_likeIcon).isSelected());

        // A like on follow's first row too; then each list pulled up to its end holds every one of
        // the server's dynamics once.
        Backend.clicksOn();
        list.getChildAt(0).findViewById(R.id.imageView_likeIcon).performClick();
        Backend.await(() -> !followLikes.equals(likeNum(list.getChildAt(0))));
        pullUpToEnd(recommend.smartRefreshLayoutBaseList, recommend.dynamicRecommendQuickAdapter.getData(), recommend.mTotal, DynamicRecommendBean::getDynamicId);
        pullUpToEnd(follow.smartRefreshLayoutBaseList, follow.dynamicFollowQuickAdapter.getData(), follow.mTotal, DynamicRecommendBean::getDynamicId);

        // Two 小鱼干 given on the details page of recommend's first row, then one from the list on
        // the second row and one on the first: each rewarded row, and only it, shows its count
        // plus the gifts, and the list still holds every dynamic once.
        synchronized (server.store()) {
            server.store().users.get(Integer.parseInt(me)).coinBalance = 100;
        }
        RecyclerView rows = recommend.recyclerViewRecommend;
        int rewards = recommend.mRecommendList.get(0).getRewardNum();
        int second = recommend.mRecommendList.get(1).getRewardNum();
        for (int n = 1; n <= 2; n++) {
            giveFish(details.findViewById(R.id.imageView_dynamic_reward), () -> details.mRewardBottomDialog);
            assertEquals(String.valueOf(rewards + n), rewardNum(rows, 0));
        }
        giveFish(rows.getChildAt(1).findViewById(R.id.imageView_rewardIcon), () -> recommend.mRewardBottomDialog);
        assertEquals(String.valueOf(second + 1), rewardNum(rows, 1));
        assertEquals(String.valueOf(rewards + 2), rewardNum(rows, 0));
        giveFish(rows.getChildAt(0).findViewById(R.id.imageView_rewardIcon), () -> recommend.mRewardBottomDialog);
        assertEquals(String.valueOf(rewards + 3), rewardNum(rows, 0));
        assertEquals(String.valueOf(second + 1), rewardNum(rows, 1));
        // A page asked for again would have come back within two seconds.
        long end = System.currentTimeMillis() + 2000;
        Backend.await(() -> System.currentTimeMillis() > end);
        holdsEachOnce(recommend.dynamicRecommendQuickAdapter.getData(), recommend.mTotal, DynamicRecommendBean::getDynamicId);
    }

    /** Taps a reward icon and gives the first gift of the sheet that opens, one 小鱼干, until its answer shows a toast. */
    private static void giveFish(View icon, Supplier<RewardBottomDialog> sheet) {
        int toasts = ShadowToast.shownToastCount();
        Backend.clicksOn();
        icon.performClick();
        Backend.await(() -> sheet.get() != null && sheet.get().mDialog.isShowing()
                && sheet.get().recyclerViewRewardList.getChildCount() > 0);
        sheet.get().recyclerViewRewardList.getChildAt(0).findViewById(R.id.constraintLayout_reward_dialog_item).performClick();
        Backend.clicksOn();
        sheet.get().mDialog.findViewById(R.id.textView_rewardBtn).performClick();
        Backend.await(() -> ShadowToast.shownToastCount() > toasts);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rewardNum(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.textView_rewardNum)).getText().toString();
    }

    @After
    public void removeAdded() {
        synchronized (server.store()) {
            for (int id : added) server.store().dynamics.remove(id);
            server.store().rewards.removeIf(w -> w.fromUser.equals(me));
        }
    }

    /** Pulls a feed up until its rows reach the server's total; each item (by id) is then there once. */
    static <T> void pullUpToEnd(SmartRefreshLayout refresh, List<T> rows, int total, ToIntFunction<T> id) {
        assertTrue(rows.size() < total);
        while (rows.size() < total) {
            int before = rows.size();
            // Past the 6 s after which each refresh layout ends whatever it shows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            refresh.autoLoadMore();
            Backend.await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return rows.size() > before && refresh.getState() == RefreshState.None;
            });
        }
        holdsEachOnce(rows, total, id);
    }

    /** The rows hold the server's total, each item (by id) once. */
    private static <T> void holdsEachOnce(List<T> rows, int total, ToIntFunction<T> id) {
        assertEquals(total, rows.size());
        assertEquals(total, rows.stream().mapToInt(id).distinct().count());
    }

    /** The main screen's part for this tab: it hears the pages scroll. */
    public static class Host extends FragmentActivity implements HomeContract.MainScrollListener {
        @Override
        public void mainScroll(boolean isScroll) {
        }
    }

    private static <T extends Fragment> T find(DynamicFragment home, Class<T> type) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String likeNum(View row) {
        return ((TextView) row.findViewById(R.id.textView_likeNum)).getText().toString();
    }

    private static String firstText(RecyclerView list) {
        if (list.getChildCount() == 0) return null;
        View row = list.getChildAt(0);
        TextView t = row.findViewById(R.id.textView_sendContent);
        return t == null ? null : t.getText().toString();
    }
}
