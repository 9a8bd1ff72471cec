/*
 * Collects, depth first, the text of every TextView whose own visibility and every ancestor's is
 * VISIBLE; a hidden or gone ViewGroup cuts off its whole subtree. Unlike StartExample's collect,
 * empty texts are kept and line breaks are left as they are.
 */
package com.jaltevan.orangecat.social;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The texts a screen shows: those of its visible TextViews, in view order. */
final class ScreenTexts {

    private ScreenTexts() {
    }

    static List<String> of(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(of(g.getChildAt(i)));
        }
        return out;
    }
}
