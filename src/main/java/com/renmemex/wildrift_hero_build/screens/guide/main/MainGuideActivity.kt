/*
 * Shows the guides from the database's LiveData in a plain RecyclerView list. The guides list is
 * the adapter's only data: the observer swaps its contents and notifies the whole set, and the
 * adapter reads it by position.
 */
package com.renmemex.wildrift_hero_build.screens.guide.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.export.TrackedActivity
import app.ui.common.click
import app.ui.common.data.AppDatabase
import com.renmemex.wildrift_hero_build.R
import com.renmemex.wildrift_hero_build.models.HeroGuide
import com.renmemex.wildrift_hero_build.screens.guide.view.GuideActivity
import com.google.gson.Gson

/**
 * Lists the hero guides. A tap opens GuideActivity with the guide as JSON in the "data" extra.
 */
class MainGuideActivity : TrackedActivity() {
    /**
     * Owned by the activity and read live by GuideAdapter; it is cleared and refilled on each
     * database emission, never replaced.
     */
    private val guides = mutableListOf<HeroGuide>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_main_guide)
        val recyclerView = findViewById<RecyclerView>(R.id.main_guide_recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = GuideAdapter()
        AppDatabase(application).heroGuideDao.getHeroGuides().observe(this) {
            guides.clear()
            guides.addAll(it)
            // The whole set is redrawn, since the new list is not compared with the old one.
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    private inner class GuideAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = guides.size

        /**
         * RecyclerView.ViewHolder is abstract, so an empty anonymous subclass serves as the
         * holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_guide, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val guide = guides[position]
            val title = holder.itemView.findViewById<TextView>(R.id.item_guide_title)!!
            title.text = guide.title
            // Set on every bind because rows are recycled; the lambda captures this position's
            // guide, so an old listener never opens the wrong guide.
            title.click {
                startActivity(Intent(this@MainGuideActivity, GuideActivity::class.java).putExtra("data", Gson().toJson(guide)))
            }
        }
    }
}
