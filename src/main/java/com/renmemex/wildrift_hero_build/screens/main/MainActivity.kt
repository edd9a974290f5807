/*
 * Home menu screen. It binds activity_main, watches remote settings for an update flag, and wires
 * buttons to the store page, the feature screens, a Facebook share dialog and a premium purchase
 * dialog. A counter in private shared preferences counts launches and drives a rate-me prompt: it
 * resets when the prompt shows, and it is frozen at -1 after a negative answer.
 */
package com.renmemex.wildrift_hero_build.screens.main

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.ui.common.click
import app.ui.common.showSimpleDialog
import app.ui.common.databinding.ActivityMainBinding
import app.ui.common.dialogs.RateMeDialog
import app.export.BillingActivity
import app.ui.common.screens.main.DislikeDialogCancelListener
import app.ui.common.screens.main.DislikeDialogListener
import app.ui.common.screens.main.LikeDialogCancelListener
import app.ui.common.screens.main.LikeDialogListener
import app.ui.common.screens.main.PremiumDialogCancelListener
import app.ui.common.screens.main.PremiumPurchaseListener
import app.ui.common.util.AppUsage
import app.ui.common.util.RemoteConfig
import com.renmemex.wildrift_hero_build.R
import com.renmemex.wildrift_hero_build.models.RemoteSettings
import com.renmemex.wildrift_hero_build.screens.build.BuildActivity
import com.renmemex.wildrift_hero_build.screens.game.GameActivity
import com.renmemex.wildrift_hero_build.screens.guide.main.MainGuideActivity
import com.renmemex.wildrift_hero_build.screens.legacy.hero.HeroInfoActivity
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BillingActivity() {
    // A plain finish replaces the transition-based exit, so no exit transition animation plays.
    override fun finishAfterTransition() {
        finish()
    }

    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned before the observer below, because the observer calls
        // setUpdateAvailable on it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        val remoteConfig = RemoteConfig.instance
        remoteConfig.settings.observe(this, object : Observer<RemoteSettings?> {
            override fun onChanged(data: RemoteSettings?) {
                // The settings can be null, and the build number then defaults to -1. For example,
                // 7 sets the update flag and 6 or a missing value clears it.
                // Flag is set when the store build number is above 6
                binding.setUpdateAvailable((data?.PLAY_STORE_BUILD_NUMBER ?: -1) > 6)
            }
        })

        main_download_layout.click {
            try {
                // The market scheme opens the Play Store app. If no activity handles it,
                // ActivityNotFoundException falls through to the web store URL, and both intents
                // start in a new task.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } catch (anfe: ActivityNotFoundException) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }

        main_start.click {
            // Each feature button logs a usage event before it starts its screen.
            AppUsage.instance.logEvent(this, "hero_build")
            startActivity(Intent(this, BuildActivity::class.java))
        }
        main_hero.click {
            AppUsage.instance.logEvent(this, "hero_info")
            startActivity(Intent(this, HeroInfoActivity::class.java))
        }
        main_hero_guide.click {
            AppUsage.instance.logEvent(this, "hero_guide")
            startActivity(Intent(this, MainGuideActivity::class.java))
        }
        main_game.click {
            AppUsage.instance.logEvent(this, "game_quiz")
            startActivity(Intent(this, GameActivity::class.java))
        }
        // This uses the same store-page logic as the download button.
        main_rate_us.click {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } catch (anfe: ActivityNotFoundException) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }
        main_share_us.click {
            // The share link and hashtag come from string resources, and the dialog shows a link
            // post tagged with that hashtag.
            val shareLink = getString(R.string.short_link)
            val shareHashTag = getString(R.string.hash_tag)
            val shareDialog = ShareDialog(this@MainActivity)

            val hashtagBuilder = ShareHashtag.Builder()
            hashtagBuilder.setHashtag(shareHashTag)
            val contentBuilder = ShareLinkContent.Builder()
            contentBuilder.setShareHashtag(hashtagBuilder.build())
            contentBuilder.setContentUrl(Uri.parse(shareLink))
            shareDialog.show(contentBuilder.build())
        }

        main_go_premium.click {
            // PremiumPurchaseListener gets this activity to act on the purchase button;
            // PremiumDialogCancelListener handles the later button.
            showSimpleDialog(
                supportFragmentManager,
                getString(R.string.premium_plan),
                getString(R.string.premium_content),
                true,
                getString(R.string.purchase),
                PremiumPurchaseListener(this),
                getString(R.string.later),
                PremiumDialogCancelListener
            )
        }

        // The preferences file is named after the package, and a first launch reads the default 0.
        val rateMe = getSharedPreferences(packageName, Context.MODE_PRIVATE)
            .getInt(rateMeCount, 0)
        // Launches reading 0 to 4 write 1 to 5; the launch that reads 5 shows the prompt and
        // resets to 0, so the prompt comes on every sixth launch.
        if (rateMe >= 5) {
            // The counter resets before the dialog shows, so the cycle restarts whatever the
            // answer.
            getSharedPreferences(packageName, Context.MODE_PRIVATE).edit().apply {
                putInt(rateMeCount, 0); apply()
            }
            val rateMeFragment = RateMeDialog()
            // A positive answer records the answer as true and opens the like dialog; the counter
            // stays at 0, so the cycle goes on.
            rateMeFragment.positiveAction = {
                AppUsage.instance.setRateMeAnswered(this, true)
                showSimpleDialog(
                    supportFragmentManager,
                    getString(R.string.like_dialog_title),
                    getString(R.string.like_dialog_content),
                    true,
                    getString(R.string.like_dialog_positive),
                    LikeDialogListener(this),
                    getString(R.string.like_dialog_negative),
                    LikeDialogCancelListener
                )
            }
            rateMeFragment.negativeAction = {
                AppUsage.instance.setRateMeAnswered(this, false)
                getSharedPreferences(packageName, Context.MODE_PRIVATE).edit().apply {
                    // This -1 is the value the else-if below tests for, so later launches neither
                    // count up nor prompt.
                    putInt(rateMeCount, -1); apply()
                }
                showSimpleDialog(
                    supportFragmentManager,
                    getString(R.string.dislike_dialog_title),
                    getString(R.string.dislike_dialog_content),
                    true,
                    getString(R.string.dislike_dialog_positive),
                    DislikeDialogListener(this),
                    getString(R.string.dislike_dialog_negative),
                    DislikeDialogCancelListener
                )
            }
            // The dialog gets an empty Bundle, so its arguments are never null.
            rateMeFragment.arguments = Bundle()
            rateMeFragment.show(supportFragmentManager, "RateMeDialog")
        } else if (rateMe != -1) {
            // A count of -1 stops the rate-me prompt for good
            getSharedPreferences(packageName, Context.MODE_PRIVATE).edit().apply {
                // apply() writes asynchronously, so the next launch normally reads the new count.
                putInt(rateMeCount, rateMe + 1); apply()
            }
        }
    }

    companion object {
        /**
         * The preference key that holds the launch counter.
         */
        const val rateMeCount = "RATE_ME_SHOW_COUNT"
    }
}
