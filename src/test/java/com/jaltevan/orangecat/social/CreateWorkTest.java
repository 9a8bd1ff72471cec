/*
 * Drives the new-work form. It types a name and description, then opens the category chooser and
 * the tag chooser in turn, answering each with a result intent. After that it clicks the
 * right-hand button. The test then finds the work by title among the store's unlisted books and
 * checks its author, category and tags. It also builds the activity that the publish started and
 * checks that it shows the same title and book id. The answers must follow the order in which the
 * choosers were opened, because answer takes the oldest launch for a result that has not yet been
 * read.
 */
package com.jaltevan.orangecat.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jaltevan.model.user.UserChooseSortBean;
import com.jaltevan.model.user.UserPreferenceBean;
import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.user.activity.work.UserCreateWorkActivity;
import com.jaltevan.orangecat.ui.user.activity.work.UserWorkPublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import stubserver.BackendServer;
import stubserver.Store;

/**
 * A writer fills the new-work form (name, category and tag from their choosers), publishes it, and
 * the work is created on the server and shown on the created-work screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateWorkTest {

    @Test
    public void publishingTheFormCreatesTheWork() {
        BackendServer server = Backend.use(RuntimeEnvironment.getApplication());
        String me = SocialLogin.login(RuntimeEnvironment.getApplication());
        UserWorkPublishActivity form = Robolectric.buildActivity(UserWorkPublishActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(form);
        String title = "星海邮差" + me;

        form.editTextInputWorkName.setText(title);
        form.editTextInputDes.setText("一封寄往银河尽头的信。");

        form.findViewById(R.id.textView_workSortCheck).performClick();
        UserPreferenceBean sort = new UserPreferenceBean();
        sort.setCategoryId(11);
        sort.setName("奇幻冒险");
        // Category id 11 is the value later expected in the stored book's categoryId2.
        answer(shadow, new Intent().putExtra("sortNameBean", sort));

        form.findViewById(R.id.textView_workTagCheck).performClick();
        ArrayList<UserChooseSortBean> tags = new ArrayList<>();
        tags.add(new UserChooseSortBean("冒险", true));
        answer(shadow, new Intent().putParcelableArrayListExtra("tagList", tags));

        // The plain started-activity queue still holds the two chooser launches. Draining it here
        // means the intent read after publishing is the one the publish itself starts.
        while (shadow.getNextStartedActivity() != null) {
            // the choosers, answered above
        }
        form.findViewById(R.id.textView_rightBtn).performClick();
        // The store lookup returns null until the created work has been stored, so the test waits
        // for it first.
        Backend.await(() -> created(server, title) != null);
        Store.Book book = created(server, title);
        assertEquals(me, String.valueOf(book.authorId));
        assertEquals(11, book.categoryId2);
        assertEquals("[冒险]", book.tags.toString());

        // Peek leaves the intent in the queue, so the get on the next line still returns it.
        Backend.await(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(UserCreateWorkActivity.class.getName(), next.getComponent().getClassName());
        UserCreateWorkActivity work = Robolectric.buildActivity(UserCreateWorkActivity.class, next).setup().get();
        assertEquals(title, work.textViewBookTitle.getText().toString());
        assertEquals(String.valueOf(book.bookId), work.mHeadBean.getBookId());
    }

    /** The chooser the form opened returns its pick. */
    private static void answer(ShadowActivity shadow, Intent result) {
        // Fails the test if the click did not start any activity for a result.
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        assertNotNull(asked);
        // Delivers RESULT_OK with the chosen data to the form as the reply to that request's
        // intent.
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, result);
        // ButterKnife lets the next click through once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches only the unlisted books, by exact title, under the store's lock, and returns null
     * when none matches.
     */
    private static Store.Book created(BackendServer server, String title) {
        synchronized (server.store()) {
            for (Store.Book b : server.store().unlisted.values()) {
                if (title.equals(b.bookTitle)) return b;
            }
        }
        return null;
    }
}
