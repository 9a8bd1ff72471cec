package com.jaltevan.orangecat.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jaltevan.orangecat.R;
import com.jaltevan.orangecat.commonlib.network.Environment;
import com.jaltevan.orangecat.ui.main.WebHtmlActivity;

/**
 * A tappable link inside a text. The type says what a tap does: 3 opens the privacy policy, 4
 * the user agreement (both in WebHtmlActivity, titled by the link text without its 《》), and 5
 * reports the voice-code link to the VoiceCodeView.
 */
public class CustomeClickableSpan extends ClickableSpan {

    public static final int TYPE_PRIVACY_POLICY = 3;
    public static final int TYPE_USER_AGREEMENT = 4;
    public static final int TYPE_VOICE_CODE = 5;

    public Context mContext;
    public int mType;
    public String mText;
    public HomeContract.VoiceCodeView mView;

    public CustomeClickableSpan(Context context, int type, String text) {
        this(context, type, text, null);
    }

    public CustomeClickableSpan(Context context, int type, String text, HomeContract.VoiceCodeView view) {
        mContext = context;
        mType = type;
        mText = text;
        mView = view;
    }

    @Override
    public void onClick(@NonNull View widget) {
        switch (mType) {
            case TYPE_PRIVACY_POLICY:
                openWeb(Environment.WEB_URL_YSZC);
                break;
            case TYPE_USER_AGREEMENT:
                openWeb(Environment.WEB_URL_YHXY);
                break;
            case TYPE_VOICE_CODE:
                if (mView != null) {
                    mView.setVoiceCodeClick();
                }
                break;
            default:
                break;
        }
    }

    private void openWeb(String url) {
        Intent intent = new Intent(mContext, WebHtmlActivity.class);
        intent.putExtra("webUrl", url);
        intent.putExtra("title", mText == null ? "" : mText.replace("《", "").replace("》", ""));
        mContext.startActivity(intent);
    }

    /**
     * Links show in the theme colour and without the default underline.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(ContextCompat.getColor(mContext, R.color.color_21D4CF));
        ds.setUnderlineText(false);
    }
}
