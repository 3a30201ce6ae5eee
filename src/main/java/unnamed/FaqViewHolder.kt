/*
 * Row holder for an FAQ item that binds the question and answer text views by id from the inflated
 * row.
 */
package unnamed

import com.galtetor.app.R
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import butterknife.bindView

class FaqViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val question: TextView by bindView(R.id.faq_question)
    val answer: TextView by bindView(R.id.faq_answer)
}
