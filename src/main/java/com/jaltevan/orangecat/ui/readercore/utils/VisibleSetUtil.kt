/*
 * Wraps a view and a snapshot of its constraints in a VisibleSet. A null view or any other view
 * type gets a VisibleSet holding two nulls.
 */
package com.jaltevan.orangecat.ui.readercore.utils

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.jaltevan.orangecat.R

fun View?.visibleSet(): VisibleSet {

    if (this !is ConstraintLayout) {
        return VisibleSet(null, null)
    }

    // The ConstraintSet is cached on the view's tag and reused
    var constraintSet = getTag(R.id.constraint_set)
    if (constraintSet !is ConstraintSet) {
        constraintSet = ConstraintSet()
        setTag(R.id.constraint_set, constraintSet)
    }
    // Cloning on every call refreshes the cached set from the layout's current constraints, so it
    // never carries stale state from an earlier call.
    constraintSet.clone(this)

    return VisibleSet(constraintSet, this)
}
