/*
 * Each test drives the export screen under Robolectric: it makes a build from the start screen,
 * taps its export button and builds BuildExportActivity from the intent that tap started. The
 * tests cover save with and without the storage permission, share, contact, clear, and the replay
 * of a kept action after a premium change. All helpers read the activity through `controller`, so
 * `exportScreen` must run first. `dialogButton` waits for the latest dialog to show before it
 * hands back one of its buttons.
 */
package com.renmemex.wildrift_hero_build

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.renmemex.wildrift_hero_build.screens.export.BuildExportActivity
import com.renmemex.wildrift_hero_build.screens.main.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The export screen's four actions, on a build made from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class ExportTest {
    /**
     * Set by `exportScreen`. One test replaces it with a freshly created activity, after which
     * every helper works on the new one.
     */
    private lateinit var controller: ActivityController<BuildExportActivity>
    /**
     * A getter, not a stored value: it re-reads `controller` on every use, so after `controller`
     * is reassigned `e` follows the new activity.
     */
    private val e get() = controller.get()

    /**
     * The order matters: the build must exist before export is tapped, and the started intent is
     * only read after the tap.
     */
    private fun exportScreen() {
        val b = startBuildScreen()
        b.makeBuild()
        b.findViewById<View>(R.id.build_export).performClick()
        // `setup()` takes the activity through create, start, resume and visible, so its views are
        // laid out before any tap.
        controller = Robolectric.buildActivity(BuildExportActivity::class.java, b.nextStarted()).setup()
    }

    private fun tap(id: Int) = e.findViewById<View>(id).performClick()

    /**
     * Dialogs may appear after posted work runs, so this waits until the latest one is showing. It
     * then casts it to AlertDialog and returns the button for a `DialogInterface` constant.
     */
    private fun dialogButton(which: Int): View {
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which)
    }

    /** Waits for the open dialog, then checks the picture file and its publication as an image. */
    private fun awaitSaved() {
        // The button itself is unused; the call only blocks until the dialog shows, which means
        // the save has finished.
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        val file = File(e.filesDir, "hero_build.png")
        // The saved PNG must be as wide as the capture view, so the picture is taken from the
        // laid-out view at its own size.
        assertEquals(e.getCaptureView().width, BitmapFactory.decodeFile(file.path).width)
        // `single()` fails if the save published nothing or published more than once.
        val insert = shadowOf(e.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("hero_build.png", insert.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME))
        assertEquals("image/png", insert.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
    }

    @Test
    fun saveWritesThePicturePublishesItAndOpensItOnYes() {
        exportScreen()
        // Granted before the tap, so save goes straight to writing without asking.
        shadowOf(e.application).grantPermissions(WRITE_EXTERNAL_STORAGE)
        // Recording starts before the tap, so only the draws made by the save are collected.
        val draws = drawsOnMain(e.getCaptureView())
        tap(R.id.export_save)
        awaitSaved()
        // Every recorded entry is true; one false entry would make the set differ.
        assertEquals(setOf(true), draws.toSet())
        // Yes on the dialog starts a viewer for the published image, whose URI is the images
        // collection URI followed by "/" and a row.
        dialogButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val view = e.nextStarted()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("image/png", view.type)
        assertTrue(view.data.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/"))
    }

    @Test
    fun saveAsksForThePermissionAndSavesOnTheResumeAfterTheGrant() {
        exportScreen()
        tap(R.id.export_save)
        // The request may come from posted work, so this waits until one is recorded.
        waitUntil { shadowOf(e).lastRequestedPermission != null }
        assertEquals(123, shadowOf(e).lastRequestedPermission.requestCode)
        assertArrayEquals(arrayOf(WRITE_EXTERNAL_STORAGE), shadowOf(e).lastRequestedPermission.requestedPermissions)
        // The request is recorded as a started activity; reading it here consumes it, so the later
        // null check sees only what the dialog starts.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(e).nextStartedActivity.action)
        val denied = intArrayOf(PackageManager.PERMISSION_DENIED)
        // A denied result leaves the flag false, and nothing is saved.
        e.onRequestPermissionsResult(123, arrayOf(WRITE_EXTERNAL_STORAGE), denied)
        assertFalse(e.permissionGranted)
        // The shadow is granted first, so the app's own permission check agrees with the result
        // that follows.
        shadowOf(e.application).grantPermissions(WRITE_EXTERNAL_STORAGE)
        e.onRequestPermissionsResult(123, arrayOf(WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(e.permissionGranted)
        // A granted result only sets the flag; no file exists until a resume comes.
        assertFalse(File(e.filesDir, "hero_build.png").exists())
        val draws = drawsOnMain(e.getCaptureView())
        // The resume after the grant consumes the flag (false again below) and runs the save.
        controller.pause().resume()
        assertFalse(e.permissionGranted)
        awaitSaved()
        assertEquals(setOf(true), draws.toSet())
        // No keeps the picture without opening it; idling the main looper lets any late start
        // happen before the null check.
        dialogButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(e.mainLooper).idle()
        assertNull(shadowOf(e).nextStartedActivity)
    }

    @Test
    fun saveAfterTheGrantWaitsForTheLayoutOfAScreenCreatedAgain() {
        exportScreen()
        shadowOf(e.application).grantPermissions(WRITE_EXTERNAL_STORAGE)
        // Created again while the permission was asked: not laid out when the result and resume come.
        controller = Robolectric.buildActivity(BuildExportActivity::class.java, e.intent).create().start()
        // The result arrives while the new activity is only created and started, before resume and
        // layout.
        e.onRequestPermissionsResult(123, arrayOf(WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // `visible()` attaches and lays out the window. `awaitSaved` then passes only if the
        // picture was written at the laid-out width.
        controller.resume().visible()
        awaitSaved()
    }

    @Test
    fun shareShowsThePhotoWithTheHashtagAndLogsIt() {
        exportScreen()
        // `shown` is read statically, so it is cleared first and `single()` counts only this tap.
        ShareDialog.shown.clear()
        val events = FirebaseAnalytics.getInstance(e).events
        // Cleared for the same reason, so `events.single()` sees only the share event.
        events.clear()
        val draws = drawsOnMain(e.getCaptureView())
        tap(R.id.export_share)
        waitUntil { ShareDialog.shown.isNotEmpty() }
        assertEquals(setOf(true), draws.toSet())
        val content = ShareDialog.shown.single() as SharePhotoContent
        // The hashtag only has to end with the string resource; text may come before it.
        assertTrue(content.shareHashtag!!.hashtag!!.endsWith(e.getString(R.string.hash_tag)))
        // The shared photo is the capture view at its own height.
        assertEquals(e.getCaptureView().height, content.photos.single().bitmap!!.height)
        assertEquals("user_press_share", events.single().first)
        // The one event is named "user_press_share" and carries the activity's simple name under
        // "from".
        assertEquals("BuildExportActivity", events.single().second!!.getString("from"))
    }

    @Test
    fun contactOpensAMailChooserToSupport() {
        exportScreen()
        tap(R.id.export_contact)
        val chooser = e.nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the mail intent in `EXTRA_INTENT`; recipient, subject and text all
        // come from string resources.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertArrayEquals(arrayOf(e.getString(R.string.email_support)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(e.getString(R.string.email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(e.getString(R.string.email_text), mail.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun clearRestartsAtMainWithAClearedTaskOnOk() {
        exportScreen()
        tap(R.id.export_clear)
        // No first: nothing is started. Clear is then tapped again to check the Yes path.
        dialogButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(e.mainLooper).idle()
        assertNull(shadowOf(e).nextStartedActivity)
        tap(R.id.export_clear)
        dialogButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val main = e.nextStarted()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The flags are compared exactly, so any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, main.flags)
    }

    @Test
    fun premiumChangeReplaysTheKeptActionOnceOnResume() {
        exportScreen()
        // A kept action without premium: the resume starts nothing.
        e.pendingMenuAction = 2
        controller.pause().resume()
        assertNull(shadowOf(e).nextStartedActivity)
        // What a purchase writes; PremiumActivity passes the change on.
        e.getSharedPreferences(e.packageName, Context.MODE_PRIVATE).edit().putBoolean("PREMIUM_PURCHASED", true).commit()
        // Both flags turn true right after the commit, before any resume, so the activity reacts
        // to the preference change itself.
        assertTrue(e.premium && e.actionPending)
        // The next resume replays action 2, which starts a chooser, and clears both the kept
        // action and the pending flag.
        controller.pause().resume()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(e).nextStartedActivity.action)
        assertNull(e.pendingMenuAction)
        assertFalse(e.actionPending)
        // A third resume starts nothing, so the replay happens once.
        controller.pause().resume()
        assertNull(shadowOf(e).nextStartedActivity)
    }
}
