/*
 * Shows one titled row of programs: a heading, a horizontal RecyclerView of program cards, and a
 * tappable area that opens the full list. The layout manager is set once when the holder is built.
 * Each bind creates a new ProgramListAdapter for the current list and passes it the program-click
 * callback together with the list title. Tapping the clickable area sends the list's id, title,
 * url, slug and type to seeAllProgramsClick.
 */
package com.torlatra.app.play.start.ui.programlists

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.torlatra.app.ViewIds
import butterknife.ButterKnife
import com.torlatra.app.AppLog
import fl.ProgramList
import fl.ProgramListType
import il.ProgramListAdapter

class ProgramListViewHolder(
    itemView: View,
    programClick: (id: String, listTitle: String, programTitle: String) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    @BindView(ViewIds.title)
    lateinit var title: TextView

    @BindView(ViewIds.programs)
    lateinit var programs: RecyclerView

    @BindView(ViewIds.clickableArea)
    lateinit var clickableArea: View

    lateinit var adapter: ProgramListAdapter

    init {
        ButterKnife.bind(this, itemView)
        // The layout manager is set here, not in bind, because it stays the same across recycled
        // rows.
        programs.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun bind(
        programList: ProgramList,
        seeAllProgramsClick: (id: String, title: String, imageUrl: String, slug: String, type: ProgramListType) -> Unit,
        programClick: (id: String, listTitle: String, programTitle: String) -> Unit
    ) {
        title.text = programList.title
        // A new adapter is created on each bind so that the inner cards receive this list's title,
        // not the title of a previously bound list.
        adapter = ProgramListAdapter(programClick, programList.title)
        programs.adapter = adapter

        adapter.setItems(programList.programs)

        clickableArea.setOnClickListener {
            AppLog.log("TEST-LOG",programList.type.toString())
            seeAllProgramsClick(programList.id, programList.title, programList.url, programList.slug, programList.type)
        }
    }
}
