/*
 * Walks the illustration flow against the stub backend. From the illustrator centre it follows the
 * create button into the publish form, fills in the text fields, answers the photo picker with a
 * freshly written PNG, and waits for the picture's delete icon to appear. Publishing must then
 * leave an inset owned by the user, in either the pending or the listed map, with an upload path.
 * The form must also open the manage screen listing the new title. A second part gives the user
 * ten more insets, reopens the list and pulls up to load the rest; a finally block removes those
 * seeded insets.
 */
package com.jaltevan.orangecat.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltevan.model.dynamic.DynamicPhotoPickerCheckBean;
import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.artist.activity.ArtistPublishActivity;
import com.jaltevan.orangecat.ui.dynamic.activity.DynamicPhotoPickerActivity;
import com.jaltevan.orangecat.ui.user.activity.UserIllustrationCenterActivity;
import com.jaltevan.orangecat.ui.user.activity.illustration.UserIllustrationManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;
import stubserver.Store;

/**
 * From the illustrator centre a user creates an illustration (title, intro, picture from the
 * picker, role and tag); the server keeps it as the user's, and the manage list then shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class IllustrationPublishTest {

    @Test
    public void publishedIllustrationIsKeptAndManaged() throws IOException {
        BackendServer server = Backend.use(RuntimeEnvironment.getApplication());
        // The id is kept as an int for comparing with Store.Inset.userId and for the title suffix
        // below.
        int me = Integer.parseInt(SocialLogin.login(RuntimeEnvironment.getApplication()));
        UserIllustrationCenterActivity centre = Robolectric.buildActivity(UserIllustrationCenterActivity.class).setup().get();
        centre.findViewById(R.id.textView_workCreatBtn).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(ArtistPublishActivity.class.getName(), next.getComponent().getClassName());
        ArtistPublishActivity form = Robolectric.buildActivity(ArtistPublishActivity.class, next).setup().get();
        ShadowActivity shadow = shadowOf(form);
        // The suffix ties the title to the user: an id of 4321 appends 321.
        String title = "晨雾画室" + me % 1000;

        form.editTextInputName.setText(title);
        form.editTextInputDes.setText("清晨的画室，窗外是雾。");
        form.editTextInputRoleName.setText("艾琳");
        form.editTextInputRoleTag.setText("魔法师");

        // The picker answers with one picture from the gallery; the form uploads it.
        form.findViewById(R.id.imageView_illustrationPic).performClick();
        // The picker is started for a result; its request is needed to route the answer through
        // receiveResult.
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        assertEquals(DynamicPhotoPickerActivity.class.getName(), asked.intent.getComponent().getClassName());
        ArrayList<DynamicPhotoPickerCheckBean> picked = new ArrayList<>();
        // The picker's answer is built directly: one bean holding the PNG's path, placed in the
        // list extra under the key the result intent uses below.
        picked.add(new DynamicPhotoPickerCheckBean(picture(form).getPath(), 0));
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("checkImageList", picked));
        // The delete icon turning visible is taken as the sign the form has taken the picture in,
        // and publishing waits for it.
        Backend.await(() -> form.imageViewIllustrationDel.getVisibility() == View.VISIBLE);

        shadowOf(Looper.getMainLooper()).idle();
        // Drains every queued started activity, so the next one read after publishing is the
        // manage screen and not something queued earlier.
        while (shadow.getNextStartedActivity() != null) {
            // the picker, answered above
        }
        Backend.clicksOn();
        form.findViewById(R.id.textView_rightBtn).performClick();
        Backend.await(() -> mine(server, me) != null);
        // Because mine checks pendingInsets before insets, the assertions hold wherever the server
        // put the new inset.
        Store.Inset inset = mine(server, me);
        assertEquals(title, inset.insetTitle);
        assertEquals("艾琳", inset.roleName);
        assertTrue(inset.insetUrl, inset.insetUrl.startsWith("/upload/"));

        // The manage screen opens only after the server answers, so the poll uses peek and leaves
        // the intent queued for the get below.
        Backend.await(() -> shadow.peekNextStartedActivity() != null);
        Intent manage = shadow.getNextStartedActivity();
        assertEquals(UserIllustrationManageActivity.class.getName(), manage.getComponent().getClassName());
        UserIllustrationManageActivity list = Robolectric.buildActivity(UserIllustrationManageActivity.class, manage).setup().get();
        // The list's first entry is a placeholder head row, so a size above 1 means at least one
        // real row has arrived.
        Backend.await(() -> list.mList.size() > 1);
        assertNotNull(findText(list.recyclerViewArtistManage, title));

        // With ten more of the user's artworks, the first page is full (its head row is a
        // placeholder) and pulling up loads the rest.
        List<Integer> added = Backend.addInsets(server, 10, "画室");
        try {
            synchronized (server.store()) {
                for (int id : added) server.store().insets.get(id).userId = me;
            }
            // A second activity built from the same intent loads the list afresh, now including
            // the seeded insets.
            UserIllustrationManageActivity all = Robolectric.buildActivity(UserIllustrationManageActivity.class, manage).setup().get();
            // 11 is the head row plus a full first page of ten; since the user now owns at least
            // eleven insets, more remain for load-more.
            Backend.await(() -> all.mList.size() == 11);
            // Advances the main looper six seconds so delayed work queued by the first load has
            // run before the pull-up starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            all.smartRefreshLayoutBaseList.autoLoadMore();
            // Each poll advances the looper 100 ms so the load-more's posted work runs. It is done
            // when the rows minus the head row equal the reported total: an mTotal of 11 needs 12
            // entries in mList.
            Backend.await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return all.mList.size() - 1 == all.mTotal;
            });
            assertTrue(all.mTotal > 10);
        } finally {
            synchronized (server.store()) {
                added.forEach(server.store().insets::remove);
            }
        }
    }

    /** A small PNG in the app's cache, as a gallery picture. */
    private static File picture(Activity a) throws IOException {
        // The same file name is used on every call, so a later run overwrites the earlier picture.
        File f = new File(a.getCacheDir(), "illustration.png");
        Bitmap b = Bitmap.createBitmap(24, 32, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Checks pendingInsets first, then insets, and returns the first inset owned by the user, or
     * null.
     */
    private static Store.Inset mine(BackendServer server, int me) {
        synchronized (server.store()) {
            for (Store.Inset i : server.store().pendingInsets.values()) if (i.userId == me) return i;
            for (Store.Inset i : server.store().insets.values()) if (i.userId == me) return i;
        }
        return null;
    }

    /**
     * Searches depth first and returns the first TextView whose text equals the given string, or
     * null. contentEquals compares against any CharSequence, so styled text still matches.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
