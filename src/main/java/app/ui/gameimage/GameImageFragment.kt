/*
 * Shows a hero's landscape background image each time the activity-shared PlayerCounter's quiz
 * LiveData emits. onCreateView inflates the data-binding layout, and onViewCreated subscribes to
 * quiz so that each emission loads a bitmap in the background and then, on the UI thread, reveals
 * the border, sets the bitmap and resizes the image view.
 */
package app.ui.gameimage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.common.databinding.FragmentGameImageBinding
import core.common.data.game.stats.PlayerCounter
import com.renmemex.wildrift_hero_build.R
import app.ui.common.isAvailable
import app.ui.common.loadBitmap
import kotlinx.android.synthetic.main.fragment_game_image.*
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class GameImageFragment : Fragment() {
    companion object {
        const val INITIAL_POSITION = 0
    }

    /**
     * Scoped to the activity, so fragments in the same activity share one PlayerCounter; lazy
     * defers the lookup until first use.
     */
    private val viewModel: PlayerCounter by lazy {
        ViewModelProvider(requireActivity()).get(PlayerCounter::class.java)
    }

    private lateinit var binding: FragmentGameImageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_game_image,
            null,
            false
        )

        binding.let {
            // Lets the binding follow this fragment's lifecycle when its layout observes LiveData.
            it.lifecycleOwner = this@GameImageFragment
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again on the next onViewCreated.
        viewModel.quiz.observe(viewLifecycleOwner, Observer {
            doAsync {
                // The bitmap is loaded off the main thread, then shown if the fragment's view is still there
                val heroBackgroundBitmap =
                    weakRef.get()?.context?.loadBitmap(it?.hero?.landscapeBackground)
                uiThread {
                    // A null bitmap or a missing view skips the whole update and leaves the
                    // border's visibility unchanged.
                    if (heroBackgroundBitmap != null && this@GameImageFragment.view.isAvailable()) {
                        game_image_imv.prepare()

                        game_image_imv_border.visibility = View.VISIBLE

                        game_image_imv
                            .setImageBitmap(heroBackgroundBitmap)

                        game_main_layout.let {
                            val constraintSet = ConstraintSet()
                            // Cloning first keeps every existing constraint in the layout, so only
                            // the ratio set below changes.
                            constraintSet.clone(it)

                            // Keep the image view in the bitmap's aspect ratio
                            constraintSet.setDimensionRatio(
                                R.id.game_image_imv,
                                (heroBackgroundBitmap.width.toFloat() / heroBackgroundBitmap.height.toFloat()).toString()
                            )

                            // applyTo writes the constraints, including the ratio, onto the
                            // layout's children; for example, a 1920 by 1080 bitmap gives the
                            // ratio string "1.7777778".
                            constraintSet.applyTo(it)
                            it.setConstraintSet(null)
                        }
                    }
                }
            }
        })
    }
}
