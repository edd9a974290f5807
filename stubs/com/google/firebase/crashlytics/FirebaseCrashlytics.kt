// Stand-in for Firebase Crashlytics: the SDK needs a Firebase project's keys and its service is
// not reachable. Keeps the custom keys it is given.
package com.google.firebase.crashlytics

import java.util.concurrent.ConcurrentHashMap

class FirebaseCrashlytics private constructor() {
    val customKeys: MutableMap<String, String> = ConcurrentHashMap()

    /**
     * Ignored; the SDK turns crash report collection on or off.
     */
    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {}

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
