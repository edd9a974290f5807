/*
 * Robolectric tests of the main screen: loading the bundled data at start, the four entry buttons
 * and their analytics events, the store, share and update links, and the rate-me prompt. Each test
 * builds MainActivity through startMain, then clicks views and reads either the intent the
 * activity started, through nextStarted, or the SimpleDialog it shows, through answer. Analytics
 * and ShareDialog keep what they are given in shared lists, so tests clear those lists before
 * checking. The rate-me counter is kept in the preferences file named after the package, and each
 * rate-me test sets or clears it before creating any activity.
 */
package com.renmemex.wildrift_hero_build

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.ui.common.data.AppInitializer
import app.ui.common.dialogs.RateMeDialog
import app.ui.common.dialogs.SimpleDialog
import app.ui.common.util.RemoteConfig
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.renmemex.wildrift_hero_build.database.AppDatabase
import com.renmemex.wildrift_hero_build.models.DatabaseInfo
import com.renmemex.wildrift_hero_build.models.RemoteSettings
import com.renmemex.wildrift_hero_build.screens.build.BuildActivity
import com.renmemex.wildrift_hero_build.screens.game.GameActivity
import com.renmemex.wildrift_hero_build.screens.guide.main.MainGuideActivity
import com.renmemex.wildrift_hero_build.screens.legacy.hero.HeroInfoActivity
import com.renmemex.wildrift_hero_build.screens.main.MainActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Idling the main looper after setup runs whatever the activity posted while starting, so views,
 * dialogs and observers are in place before the test reads them.
 */
internal fun startMain(): MainActivity =
    Robolectric.buildActivity(MainActivity::class.java).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

/** Waits for the simple dialog, presses [button] and returns it (for its title and message). */
internal fun answer(a: FragmentActivity, button: Int = AlertDialog.BUTTON_POSITIVE): SimpleDialog {
    var d: SimpleDialog? = null
    // lastOrNull takes the newest dialog when several are stacked; the loop also waits for
    // .dialog, because a DialogFragment builds its Dialog only after it has been added.
    waitUntil { d = a.supportFragmentManager.fragments.filterIsInstance<SimpleDialog>().lastOrNull(); d?.dialog != null }
    (d!!.dialog as AlertDialog).getButton(button).performClick()
    // Waiting for removal makes sure the dismissal has gone through, so a caller looking for the
    // next dialog cannot find this one again.
    waitUntil { !d!!.isAdded }
    return d!!
}

/**
 * Drains the looper once and then looks; unlike answer, it does not wait for background work.
 */
internal fun noDialog(a: FragmentActivity): Boolean {
    shadowOf(Looper.getMainLooper()).idle()
    return a.supportFragmentManager.fragments.none { it is SimpleDialog }
}

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Mode 0 is private mode; MainActivity.rateMeCount is read and written here by the tests
     * below.
     */
    private val prefs = app.getSharedPreferences(app.packageName, 0)
    private val store = "market://details?id=" + app.packageName

    @Test
    fun startLoadsTheBundledDataOnlyWhenItIsNewer() {
        // Crashlytics' customKeys shows that app start recorded the version code as the string 6.
        assertEquals("6", FirebaseCrashlytics.getInstance().customKeys["VERSION_CODE"])
        val db = AppDatabase.instance!!
        // The bundled data arrives with versionCode 1 and five heroes.
        assertEquals(1, db.databaseInfoDao().getDatabaseInfo()!!.versionCode)
        assertEquals(5, db.heroDao().getHeroes().size)
        // Raw SQL empties Hero but leaves DatabaseInfo alone, so a reload would show up as the
        // hero count coming back.
        db.openHelper.writableDatabase.execSQL("DELETE FROM Hero")
        AppInitializer(app).initialize() // same versionCode: no reload
        assertEquals(0, AppDatabase.instance!!.heroDao().getHeroes().size)
        // Lowering the stored versionCode to 0 makes the bundled 1 newer, so the next initialize
        // reloads all five heroes.
        AppDatabase.instance!!.databaseInfoDao().insert(DatabaseInfo(versionCode = 0))
        AppInitializer(app).initialize()
        assertEquals(5, AppDatabase.instance!!.heroDao().getHeroes().size)
    }

    @Test
    fun eachEntryOpensItsScreenAfterItsEvent() {
        val main = startMain()
        // Clearing the list makes events.last() belong to the clicks in this loop.
        val events = FirebaseAnalytics.getInstance(main).events.apply { clear() }
        for ((id, event, screen) in listOf(
            Triple(R.id.main_start, "hero_build", BuildActivity::class.java),
            Triple(R.id.main_hero, "hero_info", HeroInfoActivity::class.java),
            Triple(R.id.main_hero_guide, "hero_guide", MainGuideActivity::class.java),
            Triple(R.id.main_game, "game_quiz", GameActivity::class.java)
        )) {
            val button = main.findViewById<View>(id)!!
            button.performClick()
            // nextStartedActivity removes the intent it returns, so each pass sees only the screen
            // its own click started.
            assertEquals(screen.name, main.nextStarted().component!!.className)
            assertEquals(event, events.last().first)
            assertFalse(button.isClickable) // no second click for 300 ms
            // Advancing the looper clock by 300 ms runs the delayed re-enable; a longer lockout
            // would fail the next assert.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            assertTrue(button.isClickable)
        }
    }

    @Test
    fun storeButtonsFallBackToTheWebListing() {
        val main = startMain()
        // The https listing is made resolvable by a dummy browser activity, so the fallback has a
        // target to start.
        val web = "https://play.google.com/store/apps/details?id=" + main.packageName
        shadowOf(main.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        for (id in listOf(R.id.main_download_layout, R.id.main_rate_us)) {
            shadowOf(app).checkActivities(false)
            main.findViewById<View>(id)!!.performClick()
            assertEquals(store, main.nextStarted().data.toString())
            shadowOf(app).checkActivities(true) // no app takes market://
            main.findViewById<View>(id)!!.performClick()
            assertEquals(web, main.nextStarted().data.toString())
        }
    }

    @Test
    fun shareHandsTheLinkToTheShareDialog() {
        val main = startMain()
        // shown is a static list; clearing it leaves only this click's content.
        ShareDialog.shown.clear()
        main.findViewById<View>(R.id.main_share_us)!!.performClick()
        // The click handler runs as a coroutine on the main dispatcher, so the test keeps draining
        // the looper until show has been called.
        waitUntil { ShareDialog.shown.isNotEmpty() }
        // single() also fails if the click shared more than once.
        val content = ShareDialog.shown.single() as ShareLinkContent
        assertEquals(main.getString(R.string.short_link), content.contentUrl.toString())
        assertEquals(main.getString(R.string.hash_tag), content.shareHashtag!!.hashtag)
    }

    @Test
    fun updateFlagNeedsABuildNumberAboveSix() {
        val main = startMain()
        val label = main.findViewById<View>(R.id.main_update_available)!!
        val settings = RemoteConfig.instance.settings
        // Build number 7 is above the app's version code of 6, the case that shows the update
        // label.
        val seven = RemoteSettings.Builder().withPlayStoreBuildNumber(7).build()
        // Applies a change, drains the looper so observers run, then returns the activity's
        // updateAvailable flag after checking that the label's visibility agrees with it.
        fun shown(change: () -> Unit): Boolean {
            change()
            shadowOf(Looper.getMainLooper()).idle()
            return main.binding.updateAvailable.also { assertEquals(it, label.isShown) }
        }
        assertTrue(shown { settings.value = seven })
        assertFalse(shown { RemoteConfig.instance.fetch(main) }) // the shipped settings: 6
        assertTrue(shown { settings.value = seven })
        // Null settings hide the label rather than keeping the last value.
        assertFalse(shown { settings.value = null })
    }

    /**
     * Finds the prompt by its fragment tag; null when this start did not show it.
     */
    private fun rateMe(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("RateMeDialog") as RateMeDialog?

    @Test
    fun rateMeShowsOnTheSixthCreateAndLikeOpensTheStore() {
        prefs.edit().clear().commit()
        // Starts one to five show no prompt, and the sixth start, below, shows it.
        repeat(5) { assertNull(rateMe(startMain())) }
        val main = startMain()
        // The default of 9 keeps a missing key from passing as 0.
        assertEquals(0, prefs.getInt(MainActivity.rateMeCount, 9)) // reset before showing
        rateMe(main)!!.dialog!!.findViewById<View>(R.id.rate_me_like).performClick()
        assertEquals(main.getString(R.string.like_dialog_title), answer(main).title)
        assertEquals(store, main.nextStarted().data.toString())
        assertEquals(0, prefs.getInt(MainActivity.rateMeCount, 9))
    }

    @Test
    fun dislikeStopsThePromptForGoodAndOpensAMailChooser() {
        // A stored count of 5 makes this start the sixth, so the prompt shows at once.
        prefs.edit().putInt(MainActivity.rateMeCount, 5).commit()
        val main = startMain()
        rateMe(main)!!.dialog!!.findViewById<View>(R.id.rate_me_dislike).performClick()
        assertEquals(main.getString(R.string.dislike_dialog_title), answer(main).title)
        val chooser = main.nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertArrayEquals(arrayOf(main.getString(R.string.email_support)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        repeat(6) { assertNull(rateMe(startMain())) }
        // -1 marks the prompt as never to be asked again: six further starts leave it at -1
        // instead of counting up.
        assertEquals(-1, prefs.getInt(MainActivity.rateMeCount, 0))
    }
}
