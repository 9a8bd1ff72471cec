/*
 * Drives two screens under Robolectric: the about page's version label and agreement link, and the
 * comment web screen's page load and its answers to JavaScript prompts. Each test starts an
 * activity, pops the intent it started from the shadow, and builds the next activity from that
 * intent. The second test first logs a user in through Backend and builds the page URL from the
 * stub server's base URL. texts collects the text of every visible TextView under a view.
 */
package com.jaltevan.orangecat.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.widget.TextView;

import com.jaltevan.orangecat.Backend;
import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.ui.main.CommentWebActivity;
import com.jaltevan.orangecat.ui.main.WebHtmlActivity;
import com.jaltevan.orangecat.ui.user.activity.setting.UserAboutOrangecatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The about page and the two web screens: what they show and load, and what a page may ask. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndWebPagesTest {

    /** The about page names the installed version; its user agreement link opens in the web screen. */
    @Test
    public void aboutShowsTheVersionAndOpensTheAgreement() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The expected label is built from the versionName the PackageManager reports for the
        // app's own package, so the test follows whatever version the build sets.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        UserAboutOrangecatActivity about = Robolectric.buildActivity(UserAboutOrangecatActivity.class).setup().get();
        // The label is the fixed prefix joined directly to versionName with no space; for example,
        // versionName "1.2.0" must show as the prefix followed by "1.2.0".
        assertEquals("橘子猫V" + version, ((TextView) about.findViewById(R.id.textView_versionCode)).getText().toString());

        about.findViewById(R.id.textView_yhsyxy).performClick();
        // getNextStartedActivity pops the intent the click queued. The web screen is built from
        // that same intent, so it receives the same extras.
        Intent page = shadowOf(about).getNextStartedActivity();
        WebHtmlActivity web = Robolectric.buildActivity(WebHtmlActivity.class, page).setup().get();
        // The loaded URL must equal the intent's "webUrl" extra, so the link has to pass its
        // target under that key.
        assertEquals(page.getStringExtra("webUrl"), shadowOf(web.webView_commentWebView).getLastLoadedUrl());
        // Every visible text on the screen is searched rather than one view id, so the title may
        // sit in any TextView.
        assertTrue(texts(web.getWindow().getDecorView()).contains("用户协议"));
    }

    /** A banner's web page is loaded, and its userInfo prompt is answered with the signed-in user. */
    @Test
    public void commentWebLoadsThePageAndAnswersWhoIsSignedIn() {
        Context app = RuntimeEnvironment.getApplication();
        // logIn returns the signed-in user's id, which the userInfo answer's user_id must match.
        int me = Backend.logIn(app, "13800138031");
        String url = Backend.use(app).baseUrl() + "h5/activity.html";
        // What a web banner passes.
        CommentWebActivity web = Robolectric.buildActivity(CommentWebActivity.class, new Intent()
                .putExtra("webUrl", url).putExtra("image", "").putExtra("title", "活动")).setup().get();
        assertEquals(url, shadowOf(web.webView_commentWebView).getLastLoadedUrl());

        // The receiver does nothing; the answer is read back through getStringResult after the
        // prompt is handled.
        JsPromptResult answer = new JsPromptResult(r -> { });
        boolean handled = shadowOf(web.webView_commentWebView).getWebChromeClient()
                .onJsPrompt(web.webView_commentWebView, url, "js://userInfo", "", answer);
        assertTrue(handled);
        // The answer is parsed as a URI, so the client must write the user data as query
        // parameters.
        Uri info = Uri.parse(answer.getStringResult());
        assertEquals(String.valueOf(me), info.getQueryParameter("user_id"));
        assertEquals("1", info.getQueryParameter("is_login"));
        // null means the userInfo prompt queued no new screen.
        assertEquals(null, shadowOf(web).getNextStartedActivity());

        // A share prompt is answered and opens the share sheet, whose copy-link closes it.
        boolean[] answered = {false};
        shadowOf(web.webView_commentWebView).getWebChromeClient().onJsPrompt(web.webView_commentWebView, url,
                "js://share?url=" + Uri.encode(url), "", new JsPromptResult(r -> answered[0] = true));
        // The flag is set only by the result's receiver, which shows the client confirmed or
        // answered the prompt.
        assertTrue(answered[0]);
        Backend.clicksOn();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_shareCopyLink).performClick();
    }

    /**
     * Walks the tree depth-first in child order. A view that is not VISIBLE is skipped along with
     * its whole subtree, so an invisible root yields an empty list.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        // An EditText or Button is also a TextView, so their texts are collected as well.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
