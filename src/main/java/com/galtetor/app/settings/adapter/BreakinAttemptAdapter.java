/*
 * Shows break-in attempts in a RecyclerView. createHolder inflates each row and routes its clicks
 * through BreakinAttemptBinder back to onItemClick, which passes the tapped attempt to the
 * optional listener. bindHolder fills in the time, secret and thumbnail for each position.
 * createDataSource supplies an ItemTouchHelper whose swipe callback works on this adapter.
 */
package com.galtetor.app.settings.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivelor.safe.R;

import java.util.List;

import unnamed.BreakinAttempt;
import unnamed.BreakinAttemptBinder;
import unnamed.BreakinAttemptListener;
import unnamed.BreakinAttemptSwipeCallback;
import unnamed.ItemListAdapter;
import unnamed.ThumbnailGenerator;
import unnamed.ViewHolderListeners;
import android.support.v4.content.ContextCompat;

public class BreakinAttemptAdapter extends ItemListAdapter {
    private BreakinAttemptListener listener;

    /**
     * A single ColorDrawable, built in the constructor, is shared by every row that has no photo.
     */
    private final ColorDrawable placeholder;

    public static BreakinAttemptListener listenerOf(BreakinAttemptAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BreakinAttemptAdapter$ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BreakinAttemptAdapter(Context context, List<BreakinAttempt> attempts) {
        super(attempts);
        placeholder = new ColorDrawable(ContextCompat.getColor(context, R.color.attempt_placeholder));
    }

    public BreakinAttemptAdapter$ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.break_in_attempt_item, parent, false);
        BreakinAttemptAdapter$ViewHolder holder = new BreakinAttemptAdapter$ViewHolder(view);
        holder.itemView.setOnClickListener(ViewHolderListeners.clickListener(holder, BreakinAttemptBinder.create(this)));
        return holder;
    }

    public void onItemClick(View v, Integer position) {
        // With no listener set, taps are ignored.
        if (listener != null) {
            listener.onAttemptOpened((BreakinAttempt)getItem(position));
        }
    }

    public void bindHolder(BreakinAttemptAdapter$ViewHolder holder, int position) {
        final BreakinAttempt item = (BreakinAttempt)getItem(position);

        // Shows the attempt time relative to now, for example "5 minutes ago".
        final CharSequence timeAgo = DateUtils.getRelativeTimeSpanString(item.time);
        holder.timeAgo.setText(timeAgo);

        // A secret starting with '0' or a higher character is a password, anything else
        // is a pattern
        if (item.secret != null && item.secret.charAt(0) >= '0') {
            // For example, "1234" or "abc" starts at or above '0' and shows as text. The pattern
            // view is hidden because a recycled row may have shown one.
            holder.password.setText(item.secret);
            holder.password.setVisibility(View.VISIBLE);
            holder.pattern.setVisibility(View.GONE);
        } else if (item.secret != null) {
            holder.pattern.setPattern(item.secret);
            holder.password.setVisibility(View.GONE);
            holder.pattern.setVisibility(View.VISIBLE);
        } else {
            // Clearing the text as well as hiding both views stops a recycled row from showing an
            // earlier attempt's secret.
            holder.password.setText(null);
            holder.password.setVisibility(View.GONE);
            holder.pattern.setVisibility(View.GONE);
        }

        // Load the thumbnail, or show the placeholder colour
        if (item.photoFile != null) {
            // Loads the photo file, center-cropped, into the row's image view.
            ThumbnailGenerator.fromFile(item.photoFile)
                .setCenterCrop()
                .into(holder.thumbnail);
        } else {
            holder.thumbnail.setImageDrawable(placeholder);
        }
    }

    public void setListener(BreakinAttemptListener listener) {
        this.listener = listener;
    }

    public ItemTouchHelper createDataSource() {
        // The helper does nothing until the caller attaches it to a RecyclerView.
        return new ItemTouchHelper(new BreakinAttemptSwipeCallback(this));
    }
}
