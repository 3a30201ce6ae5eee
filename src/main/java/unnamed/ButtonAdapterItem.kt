/*
 * Adapter row showing one button whose text, start icon, click listener and look come from the
 * constructor values.
 */
package unnamed

import com.galtetor.app.R
import android.support.annotation.DrawableRes
import android.view.View
import android.widget.Button

class ButtonAdapterItem(private var text: String,
                        private var selected: Boolean,
                        @DrawableRes private var iconRes: Int?,
                        private var clickListener: View.OnClickListener?)
    : LayoutItem(R.layout.button_item) {

    override fun bindView(view: View, position: Int) {
        view.findViewById<Button>(R.id.button)!!.text = text
        view.findViewById<Button>(R.id.button)!!.isSelected = selected
        // A selected button is not clickable, so tapping the current choice does nothing.
        view.findViewById<Button>(R.id.button)!!.isClickable = !selected
        // A null iconRes becomes 0, which means no start drawable.
        view.findViewById<Button>(R.id.button)!!.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes
                ?: 0, 0, 0, 0)
        view.findViewById<Button>(R.id.button)!!.setOnClickListener(clickListener)
        // Both branches set the background, so on every bind the button's look follows selected:
        // solid primary colour when selected, the themed selectable background otherwise.
        if (selected) {
            view.findViewById<Button>(R.id.button)!!.setBackgroundColor(view.context.getThemeData(R.attr
                    .colorPrimary))
        } else {
            view.findViewById<Button>(R.id.button)!!.setBackgroundResource(view.context.getThemeResourceId(R
                    .attr.selectableItemBackgroud))
        }
    }
}
