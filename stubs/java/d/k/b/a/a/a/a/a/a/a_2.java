// Stand-in for a helper of the Toutiao (Pangle) ad SDK, under the obfuscated name the app calls
// (advertisement/toutiao/AdTouTiaoTemplateUtils.kt): after a template ad has rendered into its
// container, a(...) adds a close button at the container's top end, lets the caller set its
// margins, and returns it so the caller can handle the click.
package d.k.b.a.a.a.a.a.a;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class a_2 {
    private a_2() {
    }

    /**
     * @param container the ad's container (the app passes a FrameLayout)
     * @param adConfig  the ad's configuration; kept as the button's tag
     * @param margins   sets the button's margins from the container's resources
     */
    public static View a(ViewGroup container, Object adConfig,
                         Function2<? super ViewGroup, ? super ViewGroup.MarginLayoutParams, Unit> margins) {
        ImageView close = new ImageView(container.getContext());
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setTag(adConfig);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        if (margins != null) {
            margins.invoke(container, params);
        }
        container.addView(close, params);
        return close;
    }
}
