/*
 * Maps codes to bundled drawables and applies them to views: an integer category code sets an
 * ImageView image, and a string key sets the top compound drawable of a TextView. Both methods use
 * -1 only as a not-found marker, which is never handed to a view.
 */
package com.jaltevan.orangecat.view

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jaltevan.orangecat.R

/**
 * @Description 选择本地资源
 */
class ChooseResourceDataImage {
    /**
     * Unknown codes make the view INVISIBLE rather than GONE, so it keeps its layout space, and
     * the old image stays set but hidden.
     */
    fun UserCategoryIcon(categoryIcon: Int, imageView: ImageView) {
        val iconRes: Int
        // Codes 1001 to 1018 each pick the drawable with that number; 1019 or 0 fall through to
        // -1.
        iconRes = when (categoryIcon) {
            1001 -> R.drawable.user_category_1001
            1002 -> R.drawable.user_category_1002
            1003 -> R.drawable.user_category_1003
            1004 -> R.drawable.user_category_1004
            1005 -> R.drawable.user_category_1005
            1006 -> R.drawable.user_category_1006
            1007 -> R.drawable.user_category_1007
            1008 -> R.drawable.user_category_1008
            1009 -> R.drawable.user_category_1009
            1010 -> R.drawable.user_category_1010
            1011 -> R.drawable.user_category_1011
            1012 -> R.drawable.user_category_1012
            1013 -> R.drawable.user_category_1013
            1014 -> R.drawable.user_category_1014
            1015 -> R.drawable.user_category_1015
            1016 -> R.drawable.user_category_1016
            1017 -> R.drawable.user_category_1017
            1018 -> R.drawable.user_category_1018
            else -> -1
        }
        // A match sets VISIBLE again, undoing an INVISIBLE left by an earlier call on the same
        // view.
        if (iconRes != -1) {
            imageView.visibility = View.VISIBLE
            imageView.setImageResource(iconRes)
        } else {
            imageView.visibility = View.INVISIBLE
        }
    }

    /**
     * Each call sets only the top drawable and clears the left, right and bottom ones.
     */
    fun UserFragmentBottomIcon(bottomIcon: String?, textView: TextView) {
        val iconRes: Int
        // Null or empty keys go straight to -1; the null check also lets the when treat bottomIcon
        // as a non-null String.
        iconRes = if (TextUtils.isEmpty(bottomIcon) || bottomIcon == null) {
            -1
        } else {
            when (bottomIcon) {
                "image_my_setting" -> R.drawable.user_my_setting_icon
                "image_my_help" -> R.drawable.user_my_help_icon
                "image_my_localfile" -> R.drawable.user_my_localfile_icon
                "image_my_author" -> R.drawable.user_my_to_author_icon
                "image_my_sexsetting" -> R.drawable.user_my_sexsetting_icon
                "image_my_message" -> R.drawable.user_my_message_icon
                else -> -1
            }
        }
        // An unmatched key passes 0, so "image_my_unknown" removes any top icon set before and
        // leaves plain text.
        textView.setCompoundDrawablesWithIntrinsicBounds(
            0,
            if (iconRes != -1) iconRes else 0,
            0,
            0
        )
    }
}
