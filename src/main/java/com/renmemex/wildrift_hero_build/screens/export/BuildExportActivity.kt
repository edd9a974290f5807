/*
 * Turns the launching intent's extras into the text and picture of one exported build, then wires
 * the four action buttons to performMenuAction by their position. The build arrives as Gson JSON
 * and is read once in onCreate; nothing is kept in fields.
 */
package com.renmemex.wildrift_hero_build.screens.export

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.export.ExportActivity
import app.ui.common.BackgroundLoader
import app.ui.common.click
import app.ui.common.databinding.ActivityExportBinding
import com.renmemex.wildrift_hero_build.R
import com.renmemex.wildrift_hero_build.models.BuildSet
import com.google.gson.Gson
import org.jetbrains.anko.doAsync

/**
 * Shows the build made on the build screen (extra BUILD, a BuildSet as JSON, and MIGHT) as the
 * picture to save or share.
 */
class BuildExportActivity : ExportActivity() {
    override fun getCaptureView(): View = findViewById(R.id.export_capture)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityExportBinding>(this, R.layout.activity_export)
        // The BUILD extra has to be present: Gson returns null for a null string, and build.hero
        // below would then throw.
        val build = Gson().fromJson(intent.getStringExtra(BUILD), BuildSet::class.java)
        findViewById<TextView>(R.id.export_hero_name)!!.text = build.hero.name
        findViewById<ImageView>(R.id.export_hero_image)!!.doAsync(task = BackgroundLoader(build.hero.landscapeBackground))
        findViewById<TextView>(R.id.export_items)!!.text = build.items.joinToString("\n") { it.name }
        // Two lines, talent before talent1, as Blink over Burn.
        findViewById<TextView>(R.id.export_talents)!!.text = "${build.talent.name}\n${build.talent1.name}"
        findViewById<TextView>(R.id.export_runes)!!.text =
            listOf(build.runeSkill1, build.runeSkill2, build.runeSkill3, build.runeSkill4).joinToString("\n") { it.name }
        // Without a MIGHT extra this shows 0.
        findViewById<TextView>(R.id.export_might)!!.text = getString(R.string.build_might, intent.getFloatExtra(MIGHT, 0f))
        // The list index is the action number passed on, so save is 0, share 1, contact 2 and
        // clear 3; reordering the ids changes which action each button runs.
        listOf(R.id.export_save, R.id.export_share, R.id.export_contact, R.id.export_clear).forEachIndexed { action, id ->
            findViewById<View>(id)!!.click { performMenuAction(action) }
        }
    }

    companion object {
        const val BUILD = "build"
        const val MIGHT = "might"
    }
}
