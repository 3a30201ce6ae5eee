/*
 * Shows FAQ entries in a list. Each row is inflated from one item layout, and its question and
 * answer text come from the entry's string resources.
 */
package unnamed

import com.galtetor.app.R
import android.view.LayoutInflater
import android.view.ViewGroup

class FaqAdapter(faqs: List<FaqEntry>) : ItemListAdapter<FaqEntry, FaqViewHolder>(faqs) {

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        val faq = getItem(position)
        holder.question.setText(faq.question)
        holder.answer.setText(faq.answer)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): FaqViewHolder {
        // Passing false lets the recycler view attach the row itself while the row still gets the
        // parent's layout params.
        return FaqViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_faq, parent, false))
    }
}
