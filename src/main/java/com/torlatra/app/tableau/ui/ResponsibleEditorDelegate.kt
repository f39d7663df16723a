/*
 * Renders each ModuleItem.EditorItem of a List<ListItem> as one RecyclerView row under the
 * adapter-delegates library. isForViewType claims only positions holding an EditorItem.
 * onCreateViewHolder inflates the row layout into an EditorViewHolder, whose init binds its
 * TextView through ButterKnife. onBindViewHolder formats the item's editor value into the
 * editor_label string resource and puts it in that TextView.
 */
package com.torlatra.app.tableau.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.torlatra.app.LayoutIds
import com.torlatra.app.Strings
import com.torlatra.app.ViewIds
import items.ListItem
import model.ModuleItem

class ResponsibleEditorDelegate : AdapterDelegate<List<ListItem>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.node_parent_responsiblepublisher_text, parent, false)
        return EditorViewHolder(view)
    }

    override fun isForViewType(items: List<ListItem>, position: Int) = items[position] is ModuleItem.EditorItem

    override fun onBindViewHolder(items: List<ListItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val viewHolder = holder as EditorViewHolder
        // Payloads are ignored, so a partial rebind redoes the whole text exactly like a full
        // bind.
        viewHolder.editor.text = viewHolder.editor.resources.getString(Strings.editor_label, (items[position] as ModuleItem.EditorItem).editor)
    }

    class EditorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(ViewIds.editor)
        lateinit var editor: TextView

        init {
            ButterKnife.bind(this, view)
        }
    }
}
