/*
 * Radio list of face-down lock action strings: each row shows the label FaceDownDetector gives for
 * the action, hides the description and is checked when its position is the selected one.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.base.adapter.RadioAdapter;
import com.galtetor.app.base.adapter.RadioAdapter$ViewHolder;

public class StringRadioAdapter extends RadioAdapter<String> {
    public StringRadioAdapter(String[] items, int selectedItemPosition) {
        super(items, selectedItemPosition);
    }

    @Override
    public void bindView(int position, RadioAdapter$ViewHolder holder) {
        final String item = (String) getItem(position);
        // The label is looked up with the row view's context, so the adapter itself never needs a
        // context.
        holder.title.setText(FaceDownDetector.getActionLabel(holder.title.getContext(), item));
        holder.description.setVisibility(View.GONE);
        holder.radio.setChecked(position == getSelectedPosition());
    }
}
