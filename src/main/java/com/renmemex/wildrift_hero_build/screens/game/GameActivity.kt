/*
 * Runs the timed quiz on top of PlayerCounter, which keeps the game state across recreation, while
 * the activity keeps only views, a main-thread Handler clock and the rewarded ad. Each new
 * PlayerCounter.quiz redraws the screen and restarts the clock. A tick lowers remainingTime and at
 * zero answers null, and an answer starts the next round, which redraws again. When lifeCount
 * reaches 0 the clock stops and the end screen replaces the game.
 */
package com.renmemex.wildrift_hero_build.screens.game

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.export.TrackedActivity
import app.ui.common.CallbackRunnable
import app.ui.common.click
import app.ui.common.databinding.ActivityGameBinding
import app.ui.endscreen.EndScreenFragment
import app.ui.gameimage.GameImageFragment
import com.renmemex.wildrift_hero_build.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import core.common.data.game.stats.PlayerCounter
import unnamed.ActivityHolder
import unnamed.RewardClaimAction
import java.util.Calendar

/**
 * The hero quiz: name the hero whose picture is shown before the time runs out. The points dialog
 * claims the daily points or a rewarded ad's.
 */
class GameActivity : TrackedActivity() {
    /**
     * Scoped to the activity as owner, so a rotated activity gets the same instance with its
     * round, lives and time left.
     */
    val playerCounter: PlayerCounter by lazy { ViewModelProvider(this).get(PlayerCounter::class.java) }
    private val handler = Handler(Looper.getMainLooper())
    private val tick = CallbackRunnable { onTick() }
    private lateinit var rewardedAd: RewardedAd
    private val choiceIds = intArrayOf(R.id.game_choice_1, R.id.game_choice_2, R.id.game_choice_3, R.id.game_choice_4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityGameBinding>(this, R.layout.activity_game)
        // After recreation the fragment manager restores GameImageFragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.game_image_container, GameImageFragment()).commitNow()
        }
        loadRewardedAd()
        findViewById<View>(R.id.game_points)!!.click { showPointsDialog() }
        // LiveData also delivers the current quiz when observing starts, so a recreated screen
        // redraws and restarts its clock.
        playerCounter.quiz.observe(this) { render() }
        playerCounter.currentPoint.observe(this) {
            findViewById<TextView>(R.id.game_points)!!.text = getString(R.string.game_points, it)
        }
        playerCounter.lifeCount.observe(this) { lives ->
            if (lives <= 0) {
                handler.removeCallbacks(tick)
                supportFragmentManager.beginTransaction().replace(R.id.game_end_container, EndScreenFragment()).commit()
            }
        }
        // Only a fresh view model starts a round; after rotation the running quiz goes on.
        if (playerCounter.quiz.value == null) playerCounter.startRound()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The handler is on the main looper and outlives the activity, so a pending tick would
        // otherwise still run.
        handler.removeCallbacks(tick)
    }

    private fun render() {
        val counter = playerCounter
        findViewById<TextView>(R.id.game_score)!!.text = getString(R.string.game_score, counter.score)
        findViewById<TextView>(R.id.game_lives)!!.text = getString(R.string.game_lives, counter.lifeCount.value)
        findViewById<TextView>(R.id.game_level)!!.text = getString(R.string.game_level, counter.level.value)
        // Buttons beyond the number of choices are hidden; every visible one gets a new listener
        // bound to this round's hero.
        choiceIds.forEachIndexed { index, id ->
            val button = findViewById<Button>(id)!!
            val hero = counter.choices.getOrNull(index)
            button.visibility = if (hero == null) View.GONE else View.VISIBLE
            button.text = hero?.name
            button.click { counter.answer(hero) }
        }
        showTime()
        restartClock()
    }

    // The round's clock ticks each second while lives are left.
    private fun restartClock() {
        handler.removeCallbacks(tick)
        // Removing first keeps at most one tick pending, since render runs for every quiz; stacked
        // ticks would drain the time faster.
        if ((playerCounter.lifeCount.value ?: 0) > 0) handler.postDelayed(tick, 1000)
    }

    private fun showTime() {
        findViewById<TextView>(R.id.game_time)!!.text = getString(R.string.game_time, playerCounter.remainingTime)
    }

    // One second has passed: the time running out counts as a wrong answer.
    private fun onTick() {
        // With 1 second left this reaches 0 and answers null; the next tick is then posted by the
        // render of the next round, not here.
        playerCounter.remainingTime -= 1
        if (playerCounter.remainingTime <= 0) {
            playerCounter.answer(null)
        } else {
            showTime()
            handler.postDelayed(tick, 1000)
        }
    }

    private fun loadRewardedAd() {
        rewardedAd = RewardedAd(this, REWARDED_AD_UNIT_ID)
        rewardedAd.loadAd(AdRequest.Builder().build(), object : RewardedAdLoadCallback() {})
    }

    fun showRewardedAd() {
        rewardedAd.show(this, object : RewardedAdCallback() {
            override fun onUserEarnedReward(reward: RewardItem) {
                playerCounter.points += REWARDED_AD_POINTS
                playerCounter.rewardedAdsLeft -= 1
            }

            override fun onRewardedAdClosed() {
                // Each close loads a new RewardedAd, so the next claim can find one loaded.
                loadRewardedAd()
            }
        })
    }

    // The daily points can be claimed when they were last claimed on another day, or never.
    private fun canClaimDaily(): Boolean {
        val claimed = getSharedPreferences(packageName, Context.MODE_PRIVATE).getLong("DAILY_POINT_CLAIMED_DATE", 0)
        val then = Calendar.getInstance().apply { timeInMillis = claimed }
        val now = Calendar.getInstance()
        // Comparing the year as well means a claim on the same day of an earlier year still counts
        // as another day; a stored 0, never claimed, lies in another year and passes.
        return then.get(Calendar.YEAR) != now.get(Calendar.YEAR) ||
                then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)
    }

    private fun showPointsDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_claim_game_point, null)
        val dialog = AlertDialog.Builder(this).setView(view).create()
        // The round's clock waits while the dialog shows and goes on with the seconds left.
        handler.removeCallbacks(tick)
        // restartClock waits a full second again, so any part of a second run before the dialog is
        // dropped: with 3 seconds left, 3 still show after it closes.
        dialog.setOnDismissListener { restartClock() }
        val holder = ActivityHolder(this)
        // Each button closes the dialog first, which resumes the clock, then runs
        // RewardClaimAction with its number and a flag: 0 with the ad's isLoaded, 1 with
        // canClaimDaily().
        view.findViewById<View>(R.id.claim_game_point_ad).click {
            dialog.dismiss()
            RewardClaimAction(0, holder, rewardedAd.isLoaded).invoke()
        }
        view.findViewById<View>(R.id.claim_game_point_daily).click {
            dialog.dismiss()
            RewardClaimAction(1, holder, canClaimDaily()).invoke()
        }
        dialog.show()
    }

    companion object {
        const val REWARDED_AD_UNIT_ID = "rewarded-unit"
        const val REWARDED_AD_POINTS = 10
    }
}
