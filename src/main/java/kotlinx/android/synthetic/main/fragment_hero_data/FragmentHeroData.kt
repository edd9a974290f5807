// Stands in for the Kotlin Android Extensions synthetic accessors of fragment_hero_data.
package kotlinx.android.synthetic.main.fragment_hero_data

import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.renmemex.wildrift_hero_build.R

/**
 * requireView throws outside the fragment's view lifetime, and !! throws when the id is missing.
 */
val Fragment.hero_data_search get() = requireView().findViewById<EditText>(R.id.hero_data_search)!!
val Fragment.hero_data_recycler_view get() = requireView().findViewById<RecyclerView>(R.id.hero_data_recycler_view)!!
