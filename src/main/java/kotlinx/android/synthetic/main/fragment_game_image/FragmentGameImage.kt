// Stands in for the Kotlin Android Extensions synthetic accessors of fragment_game_image.
package kotlinx.android.synthetic.main.fragment_game_image

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.renmemex.wildrift_hero_build.R
import com.renmemex.wildrift_hero_build.views.QuizImageView

/**
 * requireView throws IllegalStateException while the fragment has no view, so these getters work
 * only between onCreateView and onDestroyView.
 */
val Fragment.game_main_layout get() = requireView().findViewById<ConstraintLayout>(R.id.game_main_layout)!!
/**
 * Typed as QuizImageView, so callers can reach its prepare step.
 */
val Fragment.game_image_imv get() = requireView().findViewById<QuizImageView>(R.id.game_image_imv)!!
val Fragment.game_image_imv_border get() = requireView().findViewById<View>(R.id.game_image_imv_border)!!
