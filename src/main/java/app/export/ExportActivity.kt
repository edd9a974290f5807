/*
 * Captures a view supplied by a subclass as a PNG and then saves it, shares it or runs other
 * numbered menu actions. Each capture draws the view into an ARGB_8888 bitmap on the UI thread. A
 * background task then deletes the old file, writes the new one to imageFile and keeps the bitmap
 * in screenshot. Saving then starts SaveImageTask, and sharing opens a share dialog. When storage
 * permission is missing, the request result sets permissionGranted and onResume repeats the
 * capture. Premium changes set actionPending, so that onResume can run a stored pendingMenuAction.
 */
package app.export

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.ui.common.isStoragePermissionGranted
import app.ui.common.showSimpleDialog
import com.renmemex.wildrift_hero_build.R
import com.renmemex.wildrift_hero_build.screens.main.MainActivity
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.google.firebase.analytics.FirebaseAnalytics
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import util.log.Logger

/**
 * Base Activity to handle image export, provides ways for sharing image,
 * must override [getCaptureView] to return the view that you want to capture.
 * The export actions are invoked in [performMenuAction]
 */
abstract class ExportActivity : PremiumActivity() {
    /**
     * Latest captured bitmap; it is written from a background thread, read on the UI thread when
     * sharing, and recycled in onDestroy.
     */
    var screenshot: Bitmap? = null
    /**
     * Read from the PREMIUM_PURCHASED preference in onCreate and updated by
     * onPremiumStatusChanged.
     */
    var premium = false
    /**
     * Set by onPremiumStatusChanged and cleared by onResume, which runs pendingMenuAction first if
     * one is stored.
     */
    var actionPending = false
    var pendingMenuAction: Int? = null
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var imageFile: File
    /**
     * Set when request 123 ends with the permission granted, and reset by onResume, which then
     * repeats the save capture.
     */
    var permissionGranted = false
    /**
     * Must return a laid-out view with nonzero width and height, because Bitmap.createBitmap
     * throws IllegalArgumentException for a zero dimension.
     */
    abstract fun getCaptureView(): View

    companion object {
        fun getImageFile(activity: ExportActivity) = activity.imageFile
        /**
         * Offers to open the saved image at uri; choosing yes runs an OpenImageAction built from
         * the activity and the uri.
         */
        fun showOpenImageDialog(activity: ExportActivity, uri: Uri) {
            showSimpleDialog(
                activity.supportFragmentManager,
                activity.getString(R.string.save_successfully),
                activity.getString(R.string.do_you_want_to_open),
                true,
                activity.getString(R.string.yes),
                OpenImageAction(activity, uri),
                //If the user choose no, we do nothing
                activity.getString(R.string.no), {}
            )
        }
    }

    /**
     * Only records the new state; any stored menu action runs on the next onResume.
     */
    override fun onPremiumStatusChanged(premium: Boolean) {
        this.premium = premium
        actionPending = true
    }

    /**
     * Runs the action with the given id: 0 saves the image, 1 shares it,
     * 2 opens a mail app to contact support, 3 asks to clear everything and start over
     */
    fun performMenuAction(action: Int) {
        // Numbers outside 0 to 3 match no branch and do nothing.
        when (action) {
            0 -> {
                if (isStoragePermissionGranted(this)) {
                    Toast.makeText(
                        this,
                        R.string.hold_on_while_we_create_file,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    // Create new screenshot and save to file
                    // The view is drawn here, on the UI thread, the only thread that may draw
                    // views; the file is written in the background.
                    val captureView = getCaptureView()
                    // Four bytes per pixel, so a 1080 by 1920 view needs 8,294,400 bytes.
                    val b = Bitmap.createBitmap(
                        captureView.width,
                        captureView.height,
                        Bitmap.Config.ARGB_8888
                    )
                    captureView.draw(Canvas(b))
                    // The delete and the PNG write run off the UI thread, and the bitmap b is
                    // already complete when they start.
                    doAsync {
                        // Delete old screenshot
                        if (getImageFile(this@ExportActivity).exists()) {
                            getImageFile(this@ExportActivity).delete()
                        }
                        val start = System.currentTimeMillis()
                        screenshot = b
                        // saved is false only when an IOException is thrown. The Boolean returned
                        // by compress is not part of it.
                        val saved = try {
                            // use closes the stream even when compress throws; PNG is lossless, so
                            // the quality value of 100 has no effect.
                            FileOutputStream(getImageFile(this@ExportActivity)).use { stream ->
                                b.compress(Bitmap.CompressFormat.PNG, 100, stream)
                            }
                            true
                        } catch (e: IOException) {
                            e.printStackTrace()
                            false
                        }
                        // toSeconds truncates, so 1,500 ms is logged as 1s and 800 ms as 0s.
                        Logger.log(
                            "ExportActivity",
                            "Save bitmap to file in ${TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - start)}s successful : $saved"
                        )

                        uiThread {
                            // Starts SaveImageTask for this activity as a further background task,
                            // only after the file write has finished.
                            this@ExportActivity.doAsync(task = SaveImageTask(this@ExportActivity))
                        }
                    }
                } else {
                    val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    // Request code 123 is the one that onRequestPermissionsResult matches. Nothing
                    // is saved now; after a grant, the capture runs again in onResume.
                    ActivityCompat.requestPermissions(this, permissions, 123)
                }
            }
            1 -> {
                Toast.makeText(
                    this,
                    R.string.hold_on_while_we_create_file,
                    Toast.LENGTH_SHORT
                )
                    .show()
                // Unlike action 0, sharing does not check the permission first.
                // Create new screenshot and save to file
                val captureView = getCaptureView()
                val b = Bitmap.createBitmap(
                    captureView.width,
                    captureView.height,
                    Bitmap.Config.ARGB_8888
                )
                captureView.draw(Canvas(b))
                doAsync {
                    // Delete old screenshot
                    if (getImageFile(this@ExportActivity).exists()) {
                        getImageFile(this@ExportActivity).delete()
                    }
                    val start = System.currentTimeMillis()
                    screenshot = b
                    val saved = try {
                        FileOutputStream(getImageFile(this@ExportActivity)).use { stream ->
                            b.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        }
                        true
                    } catch (e: IOException) {
                        e.printStackTrace()
                        false
                    }
                    Logger.log(
                        "ExportActivity",
                        "Save bitmap to file in ${TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - start)}s successful : $saved"
                    )

                    uiThread {
                        // Send user to share dialog
                        val params = arrayOf<Pair<String, Any>>(
                            "from" to this@ExportActivity::class.java.simpleName
                        )
                        val analytics = FirebaseAnalytics.getInstance(this@ExportActivity)
                        val bundle = Bundle()
                        for ((key, value) in params) {
                            when (value) {
                                is Long -> bundle.putLong(key, value)
                                is Int -> bundle.putLong(key, value.toLong())
                                else -> bundle.putString(key, value.toString())
                            }
                        }
                        analytics.logEvent("user_press_share", bundle)
                        // Sharing uses the in-memory bitmap, not the file, so it still runs when
                        // saved is false.
                        screenshot?.let { image ->
                            val content = "Đồ vậy ổn chứ ? 😃 ${getString(R.string.hash_tag)}"
                            // The photo carries the bitmap itself, and the hashtag field holds the
                            // composed text ending with the hash_tag string.
                            ShareDialog(this@ExportActivity).show(
                                SharePhotoContent.Builder().apply {
                                    addPhoto(
                                        SharePhoto.Builder().setBitmap(image).build()
                                    )
                                    setShareHashtag(
                                        ShareHashtag.Builder().setHashtag(content).build()
                                    )
                                }.build()
                            )
                        }
                    }
                }
            }
            2 -> {
                val i = Intent(Intent.ACTION_SEND)
                i.type = "plain/text"
                i.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.email_support)))
                i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject))
                i.putExtra(Intent.EXTRA_TEXT, getString(R.string.email_text))
                // FLAG_ACTIVITY_NEW_TASK starts the chooser in a new task.
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The chooser, titled with select_mail_app, lists the apps that handle ACTION_SEND
                // for this type.
                startActivity(Intent.createChooser(i, getString(R.string.select_mail_app)))
            }
            3 -> {
                showSimpleDialog(
                    supportFragmentManager,
                    getString(R.string.clear_and_create_new),
                    getString(R.string.clear_and_create_new_explain),
                    true,
                    getString(R.string.ok),
                    {
                        val intent = Intent(this, MainActivity::class.java)
                        // CLEAR_TASK together with NEW_TASK clears the task before MainActivity
                        // starts, so it becomes the task's root.
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    },
                    //If the user choose no, we do nothing
                    getString(R.string.cancel), {}
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Same preference file and key that BillingActivity writes after a premium purchase; the
        // value is false when nothing was ever purchased.
        premium = getSharedPreferences(
            packageName,
            AppCompatActivity.MODE_PRIVATE
        ).getBoolean("PREMIUM_PURCHASED", false)
        // Any file left from an earlier run is deleted at creation, so imageFile exists only after
        // a capture in this instance writes it.
        imageFile =
            File(
                filesDir,
                "hero_build.png"
            ).also { file -> file.delete() }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // The permission is checked again through the helper instead of through grantResults;
            // a denial leaves permissionGranted false, and nothing else happens.
            123 -> if (isStoragePermissionGranted(this)) {
                permissionGranted = true
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRecycled check keeps the bitmap from being recycled twice.
        screenshot?.run { if (!isRecycled) recycle() }
    }

    override fun onResume() {
        super.onResume()
        if (permissionGranted) {
            // Cleared before the capture, so that one grant causes one save.
            permissionGranted = false
            // Create new screenshot and save to file
            val captureView = getCaptureView()
            // Posted, so that the view is drawn on the UI thread once it is laid out, also when
            // this activity was created again while the permission was asked.
            captureView.post {
                val b = Bitmap.createBitmap(
                    captureView.width,
                    captureView.height,
                    Bitmap.Config.ARGB_8888
                )
                captureView.draw(Canvas(b))
                doAsync {
                    // Delete old screenshot
                    if (getImageFile(this@ExportActivity).exists()) {
                        getImageFile(this@ExportActivity).delete()
                    }
                    val start = System.currentTimeMillis()
                    screenshot = b
                    val saved = try {
                        FileOutputStream(getImageFile(this@ExportActivity)).use { stream ->
                            b.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        }
                        true
                    } catch (e: IOException) {
                        e.printStackTrace()
                        false
                    }
                    Logger.log(
                        "ExportActivity",
                        "Save bitmap to file in ${TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - start)}s successful : $saved"
                    )
                    uiThread {
                        this@ExportActivity.doAsync(task = SaveImageTask(this@ExportActivity))
                    }
                }
            }
        }
        // actionPending is cleared even when no menu action was stored, and a stored action is
        // cleared after it runs.
        if (actionPending) {
            pendingMenuAction?.let {
                performMenuAction(it)
                pendingMenuAction = null
            }
            actionPending = false
        }
    }
}
