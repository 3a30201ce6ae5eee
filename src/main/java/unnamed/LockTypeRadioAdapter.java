package unnamed;

import android.view.View;

import com.galtetor.app.base.adapter.RadioAdapter;

public class LockTypeRadioAdapter extends RadioAdapter<LockType> {
    public LockTypeRadioAdapter(LockType[] items, int selectedItemPosition) {
        super(items, selectedItemPosition);
    }

    @Override
    protected void bindView(int position, RadioAdapter<LockType>.ViewHolder holder) {
        final LockType item = getItem(position);
        holder.title.setText(item.string);
        holder.description.setVisibility(View.GONE);
        holder.radio.setChecked(getSelectedPosition() == position);
    }
}
