/*
 * Base list adapter over a fixed options array with one selected index. It inflates row_radio_item
 * rows, reuses each recycled row's RadioAdapter$ViewHolder from its tag, and hands the position
 * and holder to the subclass's bindView.
 */
package com.galtetor.app.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galtetor.app.R;

import unnamed.Preconditions;

public abstract class RadioAdapter<T> extends BaseAdapter {

    private final T[] options;
    /**
     * Defaults to 0, and the constructor replaces it only with an index other than -1 that is
     * below the array length.
     */
    private int selectedPosition = 0;

    public RadioAdapter(T[] options, int selectedPosition) {
        Preconditions.checkNotNull(options, "options");
        this.options = options;
        // Example with three options: 2 is kept, while 5 or -1 leaves 0. With an empty array 0
        // remains, and getSelectedItem then throws ArrayIndexOutOfBoundsException.
        if (selectedPosition != -1 && selectedPosition < this.options.length) {
            this.selectedPosition = selectedPosition;
        }
    }

    @Override
    public int getCount() {
        return options.length;
    }

    @Override
    public Object getItem(int position) {
        return options[position];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setSelectedPosition(int selectedPosition) {
        // There is no bounds check here, so an index outside the array makes getSelectedItem
        // throw. notifyDataSetChanged redraws the rows so the new selection shows.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public T getSelectedItem() {
        return (T)getItem(selectedPosition);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_radio_item, parent, false);
            convertView.setTag(new RadioAdapter$ViewHolder(this, convertView));
        }

        bindView(position, (RadioAdapter$ViewHolder)convertView.getTag());
        return convertView;
    }

    public abstract void bindView(int position, RadioAdapter$ViewHolder holder);
}
