/*
 * Keeps the quiz game in an AndroidViewModel, so it outlives activity recreation. startRound draws
 * a hero and choices and sets quiz for the observers, and answer scores the reply and starts the
 * next round while lives remain. Only points goes to the prefs; the rest starts over with each new
 * view model.
 */
package core.common.data.game.stats

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.ui.common.data.AppDatabase
import com.renmemex.wildrift_hero_build.models.Hero
import com.renmemex.wildrift_hero_build.models.Quiz
import com.renmemex.wildrift_hero_build.models.QuizQuestionType

/**
 * The hero quiz's state, scoped to GameActivity: the round, score, lives, combo and level of the
 * game, and the player's points, which are kept in the package prefs across games.
 */
class PlayerCounter(application: Application) : AndroidViewModel(application) {
    private val prefs = application.getSharedPreferences(application.packageName, Context.MODE_PRIVATE)
    /**
     * Loaded on the first startRound and reused after that; it must not be empty, since random()
     * throws on an empty collection.
     */
    private val heroes by lazy { AppDatabase(application).heroDao.getHeroes() }

    val quiz = MutableLiveData<Quiz?>()
    // The names offered for the current quiz, the right one among them.
    var choices = listOf<Hero>()
    var score = 0
        private set
    val lifeCount = MutableLiveData(3)
    val combo = MutableLiveData(0)
    val level = MutableLiveData(1)
    // Seconds left to answer the current quiz.
    var remainingTime = 5
    val currentPoint = MutableLiveData(prefs.getInt(POINTS, 0))
    /**
     * Reads 0 when the LiveData is null; writing sets the LiveData, which must happen on the main
     * thread, and queues the prefs write with apply.
     */
    var points: Int
        get() = currentPoint.value ?: 0
        set(value) {
            currentPoint.value = value
            prefs.edit().putInt(POINTS, value).apply()
        }
    @JvmField
    var rewardedAdsLeft = 5

    fun updateScore(score: Int) {
        this.score = score
    }

    fun changeLevel(level: Int) {
        this.level.value = level
    }

    /**
     * A new quiz of a random type on a random hero, worth 10 points a level. A round lasts 6
     * seconds less one a level, 2 at least.
     */
    fun startRound() {
        val level = level.value ?: 1
        val hero = heroes.random()
        choices = (heroes.filter { it.id != hero.id }.shuffled().take(3) + hero).shuffled()
        // Level 1 gives 5 seconds, level 3 gives 3, and level 4 and above give 2.
        remainingTime = maxOf(2, 6 - level)
        quiz.value = Quiz(QuizQuestionType.random(), hero, 10 * level)
    }

    /**
     * The player's answer, null when the time ran out. A right one adds the quiz's point to the
     * score and one to the combo, every fifth in a row raising the level; anything else costs a
     * life and the combo. The next round starts while lives are left.
     */
    fun answer(hero: Hero?) {
        val quiz = quiz.value ?: return
        if (hero?.id == quiz.hero.id) {
            updateScore(score + quiz.point)
            combo.value = (combo.value ?: 0) + 1
            // The combo is not reset on a level-up, so the 5th right answer in a row reaches level
            // 2 and the 10th reaches level 3.
            if (combo.value!! % 5 == 0) changeLevel((level.value ?: 1) + 1)
        } else {
            combo.value = 0
            lifeCount.value = (lifeCount.value ?: 1) - 1
        }
        if ((lifeCount.value ?: 0) > 0) startRound()
    }

    companion object {
        const val POINTS = "GAME_POINTS"
    }
}
