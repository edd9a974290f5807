// Stand-in for Firebase Analytics: the SDK needs a Firebase project's keys and its service is not
// reachable. Keeps the events it is given.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAnalytics private constructor() {
    val events: MutableList<Pair<String, Bundle?>> = CopyOnWriteArrayList()

    /**
     * Keeps every event as given; the SDK rejects invalid names.
     */
    fun logEvent(name: String, params: Bundle?) {
        events.add(name to params)
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
