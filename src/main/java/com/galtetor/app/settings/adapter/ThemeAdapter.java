/*
 * Lists color themes as ThemeView swatches and marks the one whose id matches the selected theme.
 * Taps on a swatch reach onItemClick through ThemeBinder, which hands the tapped theme to the
 * optional listener. setSelectedTheme moves the mark by rebinding every row.
 */
package com.galtetor.app.settings.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivelor.safe.R;

import unnamed.ArrayRecyclerAdapter;
import unnamed.ColorTheme;
import unnamed.ThemeBinder;
import unnamed.ThemeListener;
import unnamed.ViewHolderListeners;
import android.support.v4.content.ContextCompat;

public class ThemeAdapter extends ArrayRecyclerAdapter {
    private ColorTheme selectedTheme;
    private ThemeListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ThemeAdapter$ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ThemeAdapter() {
        // Passes null for both the theme array and the selection.
        this(null, null);
    }

    public ThemeAdapter(ColorTheme[] themes, ColorTheme selectedTheme) {
        super(themes);
        this.selectedTheme = selectedTheme;
    }

    public void setListener(ThemeListener listener) {
        this.listener = listener;
    }

    public void setSelectedTheme(ColorTheme selectedTheme) {
        this.selectedTheme = selectedTheme;
        // A full refresh is used because both the previously selected row and the newly selected
        // row must redraw.
        notifyDataSetChanged();
    }

    public ThemeAdapter$ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.theme_item, parent, false);
        ThemeAdapter$ViewHolder holder = new ThemeAdapter$ViewHolder(view);
        // The click listener is attached to the ThemeView rather than to itemView.
        holder.themeView.setOnClickListener(ViewHolderListeners.clickListener(holder, ThemeBinder.create(this)));
        return holder;
    }

    public void onItemClick(View v, Integer position) {
        if (listener != null) {
            listener.onThemeSelected((ColorTheme)getItem(position));
        }
    }

    public void bindHolder(ThemeAdapter$ViewHolder holder, int position) {
        ColorTheme theme = (ColorTheme)getItem(position);
        // mainColor is a color resource id, resolved against the view's own context.
        holder.themeView.setColor(ContextCompat.getColor(holder.themeView.getContext(), theme.mainColor));
        // Matching by id means a different ColorTheme instance with the same id still counts as
        // selected. With no selection, no row is marked.
        holder.themeView.setSelected(selectedTheme != null && theme.id == selectedTheme.id);
    }
}
