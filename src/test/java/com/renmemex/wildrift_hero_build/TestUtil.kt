/*
 * Helpers for Robolectric tests that must wait on the main looper. waitUntil drains the looper,
 * tests its condition and sleeps 10 ms between rounds so pool threads can progress, and fails once
 * the deadline passes; nextStarted and the tests' dialog helpers build on it. drawsOnMain records
 * which thread each background draw ran on.
 */
package com.renmemex.wildrift_hero_build

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper (and the click dispatcher, the posted uiThread blocks and LiveData) until
 * [condition] holds, letting background work finish; fails after [timeoutMs].
 */
fun waitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // The deadline is checked only after the condition, so a condition met in the last round
        // still passes.
        if (System.currentTimeMillis() > end) fail("condition not met in $timeoutMs ms")
        Thread.sleep(10)
    }
}

/** Waits for the next activity this one starts. */
fun Activity.nextStarted(): Intent {
    var next: Intent? = null
    // nextStartedActivity removes the intent it returns, so it is kept in next the first time one
    // appears.
    waitUntil { shadowOf(this).nextStartedActivity?.also { next = it } != null }
    return next!!
}

/** Gives [view] a background that keeps, for each draw, whether it ran on the main thread. */
fun drawsOnMain(view: View): List<Boolean> {
    // Synchronized because draws may run off the main thread, which is exactly what the list
    // records.
    val onMain = java.util.Collections.synchronizedList(mutableListOf<Boolean>())
    view.background = object : ColorDrawable(0) {
        override fun draw(canvas: Canvas) {
            onMain += Looper.myLooper() == Looper.getMainLooper()
        }
    }
    return onMain
}
