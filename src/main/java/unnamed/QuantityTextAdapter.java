package unnamed;

import com.galtetor.app.R;

import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Section that shows the number of break-in alerts.
 */
public class QuantityTextAdapter extends ItemSectionAdapter {
    private int count;


    public QuantityTextAdapter(BaseLockActivity context, int count,
                               int columns, HintListener itemSource) {
        super(context, new BreakinAlertsHintCard(), columns, itemSource);
        this.count = count;

    }

    /**
     * Rebinds at once only if the base class has already created and cached a holder. Otherwise
     * the new count shows when the section is next bound.
     */
    public void setCount(int count) {
        this.count = count;
        if (holder != null) {
            bindHolder(holder, 0);
        }
    }

    @Override
    public void bindHolder(SectionViewHolder holder, int position) {
        TextView text = ButterKnife.findById(holder.itemView, R.id.text_breakin);
        // The count both selects the plural form and fills the format argument, so the text always
        // matches the stored number.
        text.setText(context.getResources().getQuantityString(
                R.plurals.break_in_alert_text, count, count));
    }
}
