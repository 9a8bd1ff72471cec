package com.jaltevan.orangecat.ui.readercore.utils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * ConstraintLayout 的约束副本与布局本身（见 visibleSet）；不是 ConstraintLayout 时两者都为 null
 */
class VisibleSet(val constraintSet: ConstraintSet?, val layout: ConstraintLayout?)
