/*
 * Grid adapter for ad categories. onCreateViewHolder inflates a row and routes taps on its
 * container to onCategoryClick, which hands the tapped category and its position to the listener
 * set by setListener. onBindViewHolder draws each category as selected or normal, depending on
 * whether the base adapter's selected set holds it.
 */
package com.galtetor.app.monetization.adapter;

import com.galtetor.app.R;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import android.support.v7.widget.RecyclerView;
import unnamed.ItemListAdapter;
import unnamed.ViewHolderListeners;
import unnamed.DisplayUtils;
import unnamed.AdCategoryItemBinder;
import unnamed.AdCategoryBinder;
import unnamed.AdCategory;

public class AdCategoryAdapter extends ItemListAdapter {
    private final int normalColor = R.color.ad_category_normal;
    private final int selectedColor = R.color.ad_category_selected;

    public AdCategoryAdapter() {
        // Starts with no items passed to the base adapter.
        this(null);
    }

    public AdCategoryAdapter(List<AdCategory> existingItems) {
        super(existingItems);
    }

    private AdCategoryBinder listener;
    public void setListener(AdCategoryBinder listener) {
        this.listener = listener;
    }

    public AdCategoryAdapter$ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_category, parent, false);
        final AdCategoryAdapter$ViewHolder holder = new AdCategoryAdapter$ViewHolder(this, view);
        // The click listener is attached once per holder, when it is created, not again on each
        // bind.
        holder.container.setOnClickListener(ViewHolderListeners.clickListener(holder, AdCategoryItemBinder.create(this)));
        return holder;
    }

    public void onCategoryClick(View view, Integer adapterPosition) {
        // Taps made before setListener is called are ignored.
        if (listener != null) {
            listener.bindCategory((AdCategory) getItem(adapterPosition), adapterPosition, this);
        }
    }

    public void bindCategory(AdCategoryAdapter$ViewHolder holder, int position) {
        AdCategory category = (AdCategory) getItem(position);

        holder.image.setImageResource(category.drawable);
        holder.title.setText(category.title);
        Context c = holder.itemView.getContext();
        // Selected categories get the selected background, a dark tint over the icon at full
        // opacity, and dark title text. All others get the normal background, no tint, the icon
        // faded to 26% opacity, and the ad_category_selected_text title color.
        if (getSelected().contains(category)) {
            holder.container.setBackgroundColor(DisplayUtils.getColor(c, selectedColor));
            holder.image.setColorFilter(DisplayUtils.getColor(c, R.color.text_dark), PorterDuff.Mode.SRC_ATOP);
            holder.image.setAlpha(1.0f);
            holder.title.setTextColor(DisplayUtils.getColor(c, R.color.text_dark));
        } else {
            holder.container.setBackgroundColor(DisplayUtils.getColor(c, normalColor));
            holder.image.clearColorFilter();
            holder.image.setAlpha(0.26f);
            holder.title.setTextColor(DisplayUtils.getColor(c, R.color.ad_category_selected_text));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from onCreateViewHolder, which builds only
        // this holder type.
        bindCategory((AdCategoryAdapter$ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int i) {
        return inflateViewHolder(group, i);
    }
}
