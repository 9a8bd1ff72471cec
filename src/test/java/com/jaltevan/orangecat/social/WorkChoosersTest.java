/*
 * Each of the four tests builds one chooser screen against the stub backend, taps a pick and the
 * confirm control, and reads the result the activity set through its shadow. Categories are
 * checked against the store's level-2 entries. Tags combine a hot tag with one created through the
 * screen, which must also reach the store. Volumes come from a work made for the logged-in user,
 * and the chapter-type chooser needs no server data.
 */
package com.jaltevan.orangecat.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jaltevan.model.user.UserChooseSortBean;
import com.jaltevan.model.user.UserPreferenceBean;
import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.user.activity.work.UserChapterTypeActivity;
import com.jaltevan.orangecat.ui.user.activity.work.UserChooseSortActivity;
import com.jaltevan.orangecat.ui.user.activity.work.UserChooseSubsectionActivity;
import com.jaltevan.orangecat.ui.user.activity.work.UserChooseTagActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;
import stubserver.Store;

/**
 * The choosers a work and its chapters open: each lists what the server holds (categories, hot
 * tags, the work's volumes), and confirming hands the pick back to the opener.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkChoosersTest {

    @Test
    public void categoryPickIsHandedBack() {
        BackendServer server = Backend.use(RuntimeEnvironment.getApplication());
        UserChooseSortActivity a = Robolectric.buildActivity(UserChooseSortActivity.class).setup().get();
        // The expected list keeps the store's order, so the screen's second row must show the
        // second level-2 category.
        List<Store.Category> level2 = new ArrayList<>();
        synchronized (server.store()) {
            for (Store.Category c : server.store().categories) if (c.level == 2) level2.add(c);
        }
        // More than one laid-out row guarantees a second row to read.
        Backend.await(() -> a.recyclerViewChooseSort.getChildCount() > 1);
        assertEquals(level2.size(), a.userChooseSortQuickAdapter.getItemCount());
        // Child 1 is the second laid-out row; it matches adapter position 1 because the list is
        // still at its top right after setup.
        TextView second = a.recyclerViewChooseSort.getChildAt(1).findViewById(R.id.textView_sortName);
        assertEquals(level2.get(1).name, second.getText().toString());

        second.performClick();
        a.textViewRightBtn.performClick();
        // The pick comes back as a Serializable under sortNameBean; its category id must match the
        // store's second level-2 category.
        UserPreferenceBean picked = (UserPreferenceBean) shadowOf(a).getResultIntent().getSerializableExtra("sortNameBean");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(level2.get(1).categoryId, (int) picked.getCategoryId());
    }

    @Test
    public void hotAndNewTagsAreHandedBack() {
        BackendServer server = Backend.use(RuntimeEnvironment.getApplication());
        SocialLogin.login(RuntimeEnvironment.getApplication(), "13666660003");
        UserChooseTagActivity a = Robolectric.buildActivity(UserChooseTagActivity.class).setup().get();
        // Hot tags arrive from the server, so the test waits until at least one chip is laid out.
        Backend.await(() -> a.flowLayoutHotTag.getChildCount() > 0);
        TextView hot = (TextView) a.flowLayoutHotTag.getChildAt(0);
        // The name is read before the tap so it can be compared with the returned list.
        String hotName = hot.getText().toString();
        hot.performClick();

        a.editTextInputTag.setText("雾港");
        a.textViewCreatTag.performClick();
        // Two chips mean both the hot pick and the newly created tag are now chosen.
        Backend.await(() -> a.flowLayoutChooseTag.getChildCount() == 2);
        synchronized (server.store()) {
            // Creating a tag through the screen must also add it to the server's tag map.
            assertTrue(server.store().tags.containsKey("雾港"));
        }
        shadowOf(Looper.getMainLooper()).idle();
        a.textViewRightBtn.performClick();
        List<String> names = new ArrayList<>();
        ArrayList<UserChooseSortBean> tags = shadowOf(a).getResultIntent().getParcelableArrayListExtra("tagList");
        for (UserChooseSortBean t : tags) names.add(t.getBookSortName());
        // The returned order follows the order of picking: the hot tag first, then the created
        // one.
        assertEquals(List.of(hotName, "雾港"), names);
    }

    @Test
    public void newVolumePickIsHandedBack() {
        Context app = RuntimeEnvironment.getApplication();
        BackendServer server = Backend.use(app);
        String me = SocialLogin.login(app, "13666660004");
        // newWork makes a work titled with the user id and returns its book id as a string, passed
        // to the chooser as the bookId extra.
        String bookId = SocialLogin.newWork(app, "潮汐档案" + me);
        UserChooseSubsectionActivity a = Robolectric.buildActivity(UserChooseSubsectionActivity.class,
                new Intent().putExtra("bookId", bookId)).setup().get();
        // The add button creates a volume on the server; one row appearing means the new volume is
        // listed.
        a.findViewById(R.id.textView_addSubsectionBtn).performClick();
        Backend.await(() -> a.recyclerViewChooseSubsection.getChildCount() == 1);
        Store.Volume v;
        synchronized (server.store()) {
            // The new work is looked up in the store's unlisted map by its numeric book id; its
            // first volume is the one just added.
            v = server.store().unlisted.get(Integer.parseInt(bookId)).volumes.get(0);
        }
        TextView row = a.recyclerViewChooseSubsection.getChildAt(0).findViewById(R.id.textView_titleText);
        assertEquals(v.title, row.getText().toString());

        // A volume picked and then unpicked is not handed back.
        for (int tap = 0; tap < 2; tap++) {
            a.recyclerViewChooseSubsection.getChildAt(0).findViewById(R.id.constraintLayout_choose_subsection_item).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        a.textViewRightBtn.performClick();
        // With nothing picked, confirming sets no result intent and shows the prompt toast
        // instead.
        assertNull(shadowOf(a).getResultIntent());
        assertEquals("请选择分卷", ShadowToast.getTextOfLatestToast());

        a.recyclerViewChooseSubsection.getChildAt(0).findViewById(R.id.constraintLayout_choose_subsection_item).performClick();
        // Called between the earlier confirm tap and this one, as the tests do before a repeated
        // tap.
        Backend.clicksOn();
        a.textViewRightBtn.performClick();
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(v.title, result.getStringExtra("chapter_name"));
        // Both sides are compared as strings, so the check holds whatever numeric type chapter_id
        // is stored as.
        assertEquals(String.valueOf(v.volumeId), String.valueOf(result.getExtras().get("chapter_id")));
    }

    @Test
    public void chapterTypePickIsHandedBack() {
        Backend.clicksOn();
        // A chapter_type of 0 preselects the main-body option, which the first assertion checks.
        UserChapterTypeActivity a = Robolectric.buildActivity(UserChapterTypeActivity.class,
                new Intent().putExtra("chapter_type", 0)).setup().get();
        assertTrue(a.textViewChapterMainBody.isSelected());
        // Tapping an option finishes the chooser at once with that type (1 here), with no confirm
        // tap.
        a.textViewChapterPersonalDesign.performClick();
        assertTrue(a.isFinishing());
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("chapter_type", -1));
    }
}
