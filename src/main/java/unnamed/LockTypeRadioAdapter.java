/*
 * Binds LockType options into RadioAdapter rows: each row shows the type's name string, hides the
 * description and checks the radio only at the selected position.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.base.adapter.RadioAdapter;
import com.galtetor.app.base.adapter.RadioAdapter$ViewHolder;

public class LockTypeRadioAdapter extends RadioAdapter<LockType> {
    public LockTypeRadioAdapter(LockType[] items, int selectedItemPosition) {
        super(items, selectedItemPosition);
    }

    @Override
    public void bindView(int position, RadioAdapter$ViewHolder holder) {
        // The cast holds because the constructor only accepts a LockType array for the base
        // adapter.
        final LockType item = (LockType) getItem(position);
        holder.title.setText(item.string);
        holder.description.setVisibility(View.GONE);
        holder.radio.setChecked(getSelectedPosition() == position);
    }
}
