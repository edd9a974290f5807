/*
 * An image view with a prepare call that resets it between quiz rounds.
 */
package com.renmemex.wildrift_hero_build.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The quiz picture. [prepare] clears the previous round's picture before the next is shown.
 */
class QuizImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    fun prepare() {
        setImageDrawable(null)
        // CENTER_CROP fills both sides of the view and crops any overflow.
        scaleType = ScaleType.CENTER_CROP
    }
}
