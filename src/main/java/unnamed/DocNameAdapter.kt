/*
 * Supplies one list section that shows the folder name given at construction. The generic Section
 * hooks delegate to typed methods that inflate the folder card layout and fill in its text.
 */
package unnamed

import com.galtetor.app.R

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.support.v7.widget.RecyclerView

class DocNameAdapter(private val folderName: String) : Section<RecyclerView.ViewHolder>() {
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Relies on createViewHolder, which always returns an ItemViewHolder, so the cast holds
        // for holders made by this section.
        onBindViewHolder(holder as ItemViewHolder, position)
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.folder_card, parent, false))
    }

    fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Position is ignored, so every cell bound here shows the same folderName.
        holder.view.findViewById<TextView>(ViewIds.doc_name)!!.text = folderName
    }
}
