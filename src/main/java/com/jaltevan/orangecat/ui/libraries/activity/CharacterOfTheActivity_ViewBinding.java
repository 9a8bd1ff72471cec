/*
 * Connects a CharacterOfTheActivity to its layout by looking up the recycler view and the refresh
 * layout by id and storing them on the activity; neither gets a listener here. unbind nulls both
 * fields once and throws on a second call.
 */
package com.jaltevan.orangecat.ui.libraries.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jaltevan.orangecat.R;

public class CharacterOfTheActivity_ViewBinding implements Unbinder {
    public CharacterOfTheActivity target;

    @UiThread
    public CharacterOfTheActivity_ViewBinding(CharacterOfTheActivity target) {
        // Using the decor view searches the whole window, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CharacterOfTheActivity_ViewBinding(CharacterOfTheActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view is not of the requested class.
        target.recyclerView_characterOfThe = Utils.findRequiredViewAsType(source, R.id.recyclerView_characterOfThe, "field 'recyclerView_characterOfThe'", RecyclerView.class);
        target.smartRefreshLayout_characterOfThe = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_characterOfThe, "field 'smartRefreshLayout_characterOfThe'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CharacterOfTheActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView_characterOfThe = null;
        target.smartRefreshLayout_characterOfThe = null;
    }
}
