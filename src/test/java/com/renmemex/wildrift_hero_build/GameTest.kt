/*
 * Tests drive GameActivity and read its state through `playerCounter`'s LiveData values and
 * fields. The main looper is advanced by hand with `idle`, so the round's one-second clock ticks
 * only when a test moves it. `answer` picks a choice button by comparing its text with the quiz
 * hero's name. `touch` sends raw touch events to the window, to check what a tap reaches beneath
 * an overlay. `claim` opens the points dialog and taps one of its buttons. Points persist between
 * activities, so tests compare them with the value they started with.
 */
package com.renmemex.wildrift_hero_build

import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.common.loadBitmap
import app.ui.endscreen.EndScreenFragment
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.renmemex.wildrift_hero_build.screens.game.GameActivity
import com.renmemex.wildrift_hero_build.screens.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

/** The hero quiz: rounds, answers, the timer, levels, the end screen and the points dialog. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GameTest {
    /**
     * The four answer buttons in screen order; `answer` takes the first match from this list.
     */
    private val choiceIds = listOf(R.id.game_choice_1, R.id.game_choice_2, R.id.game_choice_3, R.id.game_choice_4)

    // Points live in the prefs of the Application the ViewModel factory first saw, which outlives a
    // test here: they are compared with the points a test starts with.
    private fun start() = Robolectric.buildActivity(GameActivity::class.java).setup().get()

    /**
     * Runs main-looper tasks due within the given seconds. With 0 it runs only what is already
     * due, which flushes posted work without moving the clock.
     */
    private fun idle(seconds: Long = 0) = shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Idles after the click, so posted UI work finishes before the caller asserts.
     */
    private fun View.tap(id: Int) {
        findViewById<View>(id)!!.performClick()
        idle()
    }

    private fun GameActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** Taps the choice naming the quiz hero, or another one. */
    private fun GameActivity.answer(right: Boolean) {
        val name = playerCounter.quiz.value!!.hero.name
        // `(text == name) == right` picks the hero's button when `right` is true and the first
        // other button when false. `first` throws if no button matches.
        choiceIds.map { findViewById<Button>(it)!! }.first { (it.text == name) == right }.performClick()
        idle()
    }

    /**
     * `as?` gives null while the container holds no end screen, which `loseAll` and the assertions
     * rely on.
     */
    private fun GameActivity.endScreen() = supportFragmentManager.findFragmentById(R.id.game_end_container) as? EndScreenFragment

    /** A finger's tap on the window at the middle of [view], wherever it lies beneath others. */
    private fun GameActivity.touch(view: View) {
        // Window coordinates, so the centre is found even when another view covers it. For
        // example, a view at (0, 700) that is 400 by 100 is hit at (200, 750).
        val at = view.inWindow()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Sent to the decor view rather than to the view itself, so whatever lies on top at
            // that point gets the down and the up.
            window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        idle()
    }

    private fun View.inWindow() = IntArray(2).also { getLocationInWindow(it) }

    private fun GameActivity.loseAll() {
        // Loses one life per loop until the end screen appears; it never returns if the end screen
        // never shows.
        while (endScreen() == null) answer(false)
    }

    @Test
    fun fromTheMainScreenARoundShowsTheHeroPictureAndFourNames() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.window.decorView.tap(R.id.main_game)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(GameActivity::class.java.name, intent.component!!.className)
        // Built from the intent the main screen started, so the quiz opens the way a user reaches
        // it.
        val game = Robolectric.buildActivity(GameActivity::class.java, intent).setup().get()

        val quiz = game.playerCounter.quiz.value!!
        val names = choiceIds.map { game.findViewById<Button>(it)!! }.filter { it.isShown }.map { it.text.toString() }
        // Only the buttons actually shown count, and their four names must all differ.
        assertEquals(4, names.toSet().size)
        assertTrue(quiz.hero.name in names)
        val image = game.findViewById<ImageView>(R.id.game_image_imv)!!
        // The picture is set after a background load, hence the wait.
        waitUntil { image.drawable != null }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // `sameAs` compares pixels with the hero's landscape background loaded the same way.
        assertTrue(bitmap.sameAs(game.loadBitmap(quiz.hero.landscapeBackground)))
        // The ratio is width divided by height as a Float string; a 800 by 400 bitmap gives "2.0".
        assertEquals((bitmap.width.toFloat() / bitmap.height).toString(),
            (image.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)
        assertEquals(View.VISIBLE, game.findViewById<View>(R.id.game_image_imv_border)!!.visibility)
    }

    @Test
    fun rightAnswersAddThePointToScoreAndComboAndEveryFifthRaisesTheLevel() {
        val game = start()
        val counter = game.playerCounter
        repeat(5) {
            val quiz = counter.quiz.value!!
            assertEquals(10, quiz.point)
            game.answer(true)
            // Each right answer replaces the quiz object with a new round.
            assertNotSame(quiz, counter.quiz.value)
        }
        // Five rights at 10 points each give 50, combo 5 and level 2. The round time drops from 5
        // seconds at level 1 to 4.
        assertEquals(50, counter.score)
        assertEquals(5, counter.combo.value)
        assertEquals(2, counter.level.value)
        assertEquals(4, counter.remainingTime)
        // At level 2 a right answer is worth 20: 50 + 20 = 70. Lives stay at 3.
        game.answer(true)
        assertEquals(70, counter.score)
        assertEquals(6, counter.combo.value)
        assertEquals(3, counter.lifeCount.value)
        assertEquals("Score 70", game.text(R.id.game_score))
        assertEquals("Level 2", game.text(R.id.game_level))
    }

    @Test
    fun aWrongAnswerOrTheTimeRunningOutCostsALifeAndTheLastOneEndsTheGame() {
        val game = start()
        val counter = game.playerCounter
        game.answer(true)
        // A wrong answer costs one of 3 lives and resets the combo, but keeps the score of 10.
        game.answer(false)
        assertEquals(2, counter.lifeCount.value)
        assertEquals(0, counter.combo.value)
        assertEquals(10, counter.score)

        // At level 1 a round lasts 5 seconds: after 4 the clock shows "1s" and no life is lost.
        // One more second costs a life.
        idle(4)
        assertEquals(2, counter.lifeCount.value)
        assertEquals("1s", game.text(R.id.game_time))
        idle(1)
        assertEquals(1, counter.lifeCount.value)
        assertEquals("Lives 1", game.text(R.id.game_lives))
        assertEquals(null, game.endScreen())

        // The last life lost opens the end screen instead of a new round.
        game.answer(false)
        val end = game.endScreen()!!.requireView()
        idle(1)
        assertEquals("Score: 10", end.findViewById<TextView>(R.id.game_end_score).text)
        assertEquals("Points: ${counter.points}", end.findViewById<TextView>(R.id.game_end_current_point).text)
        // A tap on the end screen's empty lower part reaches no answer beneath it.
        val hidden = game.findViewById<View>(R.id.game_choice_4)!!
        val quit = end.findViewById<View>(R.id.game_end_quit)
        // The hidden choice's centre lies below the quit button's bottom, so the touch lands on
        // the end screen's empty lower part.
        assertTrue(hidden.inWindow()[1] + hidden.height / 2 > quit.inWindow()[1] + quit.height)
        game.touch(hidden)
        // Score and lives are unchanged, so the touch answered nothing.
        assertEquals(listOf(10, 0), listOf(counter.score, counter.lifeCount.value))
        // After the end the clock stops taking lives: ten seconds later lives are still 0.
        idle(10)
        assertEquals(0, counter.lifeCount.value)
    }

    @Test
    fun theEndScreenSharesStartsAgainAndQuits() {
        val game = start()
        val counter = game.playerCounter
        // Five rights then three losses end the game with score 50, which the share text must
        // show.
        repeat(5) { game.answer(true) }
        game.loseAll()
        var end = game.endScreen()!!.requireView()

        ShareDialog.shown.clear()
        val export = end.findViewById<View>(R.id.game_end_export)
        // The shared picture is drawn from the export view, whose width the photo must match.
        val draws = drawsOnMain(export)
        end.tap(R.id.game_end_share)
        waitUntil { ShareDialog.shown.isNotEmpty() }
        assertEquals(setOf(true), draws.toSet())
        val content = ShareDialog.shown.single() as SharePhotoContent
        assertEquals("I scored 50 in the hero quiz! #HeroBuild", content.shareHashtag!!.hashtag)
        assertEquals(export.width, content.photos.single().bitmap!!.width)

        val quiz = counter.quiz.value
        // Again resets to 3 lives, score 0, combo 0, level 1 and 5 seconds, with a new quiz. The
        // clock runs again, so five seconds cost a life.
        end.tap(R.id.game_end_again)
        assertEquals(null, game.endScreen())
        assertEquals(listOf(3, 0, 0, 1, 5), listOf(counter.lifeCount.value, counter.score, counter.combo.value,
            counter.level.value, counter.remainingTime))
        assertNotSame(quiz, counter.quiz.value)
        idle(5)
        assertEquals(2, counter.lifeCount.value)

        game.loseAll()
        end = game.endScreen()!!.requireView()
        // Quit finishes the activity.
        end.tap(R.id.game_end_quit)
        assertTrue(game.isFinishing)
    }

    /**
     * Taps the points counter to open the dialog, waits `hold` seconds with it open, and taps
     * `button` `taps` times. The dialog must be closed afterwards.
     */
    private fun GameActivity.claim(button: Int, taps: Int = 1, hold: Long = 0) {
        window.decorView.tap(R.id.game_points)
        val dialog = ShadowDialog.getLatestDialog()
        idle(hold)
        repeat(taps) { dialog.findViewById<View>(button)!!.performClick() }
        idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theDailyPointsAreClaimedOnceADay() {
        val game = start()
        val prefs = game.getSharedPreferences(game.packageName, 0)
        val before = game.playerCounter.points
        // The round's clock waits while the dialog shows, then goes on.
        game.claim(R.id.claim_game_point_daily, hold = 10)
        // Ten seconds passed with the dialog open, yet lives are still 3 and the clock still shows
        // "5s". The five seconds after it cost a life.
        assertEquals(listOf(3, "5s"), listOf(game.playerCounter.lifeCount.value, game.text(R.id.game_time)))
        idle(5)
        assertEquals(2, game.playerCounter.lifeCount.value)
        // A daily claim adds 30 points, shown on the counter.
        assertEquals(before + 30, game.playerCounter.points)
        assertEquals("Points: ${before + 30}", game.text(R.id.game_points))
        val claimed = prefs.getLong("DAILY_POINT_CLAIMED_DATE", 0)
        // The stored claim time is the current time, within a minute.
        assertTrue(System.currentTimeMillis() - claimed < 60_000)

        // A second claim the same day only shows a toast and adds nothing.
        game.claim(R.id.claim_game_point_daily)
        assertEquals(game.getString(R.string.only_claim_daily_once_a_day), ShadowToast.getTextOfLatestToast())
        assertEquals(before + 30, game.playerCounter.points)

        // The same day of another year is another day.
        val lastYear = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.timeInMillis
        // A claim date a year back lets the claim work again: before + 30 + 30.
        prefs.edit().putLong("DAILY_POINT_CLAIMED_DATE", lastYear).commit()
        game.claim(R.id.claim_game_point_daily)
        assertEquals(before + 60, game.playerCounter.points)
        // The points stay for the next game.
        assertEquals("Points: ${before + 60}", start().text(R.id.game_points))
    }

    @Test
    fun aRewardedAdGrantsPointsFiveTimesAGameWhenOneIsLoaded() {
        val game = start()
        val counter = game.playerCounter
        val before = counter.points
        // A double tap: the second finds the next ad still loading.
        game.claim(R.id.claim_game_point_ad, taps = 2)
        // One ad adds 10 points and lowers the ads left from 5 to 4; the second tap only gets the
        // toast.
        assertEquals(before + 10, counter.points)
        assertEquals(4, counter.rewardedAdsLeft)
        assertEquals(game.getString(R.string.cannot_show_rewarded_ad_try_again), ShadowToast.getTextOfLatestToast())

        repeat(4) { game.claim(R.id.claim_game_point_ad) }
        // Four more ads bring the total to before + 50 with none left. A sixth attempt gets the
        // limit toast and no points.
        assertEquals(before + 50, counter.points)
        assertEquals(0, counter.rewardedAdsLeft)
        game.claim(R.id.claim_game_point_ad)
        assertEquals("Only 5 ads per game", ShadowToast.getTextOfLatestToast())
        assertEquals(before + 50, counter.points)
    }
}
