/*
 * Sets a rank badge image on an ImageView for list positions 0 to 9.
 */
package com.jaltevan.orangecat.util;

import android.widget.ImageView;

import com.jaltevan.orangecat.R;

/**
 * 排名
 */
public class RankingUtils {

    /**
     * Positions 1 to 3 choose a large or small drawable by isBigImg. Positions 0 and 4 to 9 always
     * use the small set. Any other position leaves the ImageView's image unchanged.
     */
    public void ranking(int position, ImageView img, boolean isBigImg){
        switch (position) {
            case 0:
                img.setImageResource(R.drawable.small_zero);
                break;
            case 1:
                if (isBigImg){
                    img.setImageResource(R.drawable.one);
                } else {
                    img.setImageResource(R.drawable.small_one);
                }
                break;
            case 2:
                if (isBigImg){
                    img.setImageResource(R.drawable.two);
                } else {
                    img.setImageResource(R.drawable.small_two);
                }
                break;
            case 3:
                if (isBigImg){
                    img.setImageResource(R.drawable.three);
                } else {
                    img.setImageResource(R.drawable.small_three);
                }
                break;
            case 4:
                img.setImageResource(R.drawable.small_four);
                break;
            case 5:
                img.setImageResource(R.drawable.small_five);
                break;
            case 6:
                img.setImageResource(R.drawable.small_six);
                break;
            case 7:
                img.setImageResource(R.drawable.small_seven);
                break;
            case 8:
                img.setImageResource(R.drawable.small_eight);
                break;
            case 9:
                img.setImageResource(R.drawable.small_nine);
                break;
        }
    }

}
