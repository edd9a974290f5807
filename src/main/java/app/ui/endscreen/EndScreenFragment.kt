/*
 * Shows the end-of-game screen, binding score and current point from the activity-scoped
 * PlayerCounter. Again closes this fragment and resets the shared counter before starting a round.
 * Share draws the export layout into a bitmap and opens a share dialog with a score message. Quit
 * closes the fragment and finishes the activity.
 */
package app.ui.endscreen

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.common.click
import app.ui.common.closeFragment
import app.ui.common.databinding.FragmentGameEndBinding
import core.common.data.game.stats.PlayerCounter
import com.renmemex.wildrift_hero_build.R
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class EndScreenFragment : Fragment() {
    private lateinit var gameViewModel: PlayerCounter
    private lateinit var binding: FragmentGameEndBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so every fragment of that activity asking this way gets the same
        // PlayerCounter, and the reset below affects them all.
        gameViewModel = ViewModelProvider(requireActivity())
            .get(PlayerCounter::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_game_end,
            null,
            false
        )
        // Lets bound observable values update the layout and ties that observation to the view's
        // lifetime, not the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setScore(gameViewModel.score)
        binding.setCurrentPoint(gameViewModel.currentPoint)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(R.id.game_end_again).click {
            closeFragment(this@EndScreenFragment)
            with(gameViewModel) {
                // Restores starting state: three lives, score and combo zero, level 1, remaining
                // time 5; startRound runs last so the new round begins from these values.
                lifeCount.value = 3
                updateScore(0)
                combo.value = 0
                changeLevel(1)
                remainingTime = 5
                startRound()
            }
        }

        requireView().findViewById<Button>(R.id.game_end_share).click {
            // The layout is drawn here on the UI thread, the only thread that may draw views.
            val layout = requireView().findViewById<ConstraintLayout>(R.id.game_end_export)
            // Sized from the laid-out view; createBitmap throws if either dimension is zero.
            val bitmap = Bitmap.createBitmap(
                layout.width,
                layout.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            layout.draw(canvas)
            doAsync {
                uiThread {
                    // requireActivity throws if the fragment is no longer attached when this runs.
                    val activity = requireActivity()
                    // The score fills the message's format argument, followed by a space and the
                    // hashtag text.
                    val hashtag = resources.getString(R.string.play_game_at_my_game, gameViewModel.score) + " " + getString(R.string.hash_tag)
                    val images = arrayOf(bitmap)
                    val dialog = ShareDialog(activity)
                    val content = SharePhotoContent.Builder()
                    for (image in images) {
                        val photo = SharePhoto.Builder().setBitmap(image).build()
                        content.addPhoto(photo)
                    }
                    content.setShareHashtag(ShareHashtag.Builder().setHashtag(hashtag).build())
                    dialog.show(content.build())
                }
            }
        }

        requireView().findViewById<Button>(R.id.game_end_quit).click {
            closeFragment(this)
            // Does nothing if the fragment is already detached from its activity.
            activity?.finish()
        }
    }
}
