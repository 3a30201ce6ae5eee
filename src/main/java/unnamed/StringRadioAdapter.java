package unnamed;

import android.view.View;

import com.galtetor.app.base.adapter.RadioAdapter;

public class StringRadioAdapter extends RadioAdapter<String> {
    public StringRadioAdapter(String[] items, int selectedItemPosition) {
        super(items, selectedItemPosition);
    }

    @Override
    protected void bindView(int position, RadioAdapter<String>.ViewHolder holder) {
        final String item = getItem(position);
        holder.title.setText(FaceDownDetector.getActionLabel(holder.title.getContext(), item));
        holder.description.setVisibility(View.GONE);
        holder.radio.setChecked(position == getSelectedPosition());
    }
}
