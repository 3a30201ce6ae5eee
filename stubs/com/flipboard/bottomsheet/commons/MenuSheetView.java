// Stand-in for flipboard's MenuSheetView (the library is not served): a sheet listing a menu's
// visible items (icon and title) under an optional title; a tap on an item goes to the listener.
package com.flipboard.bottomsheet.commons;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.view.menu.MenuBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MenuSheetView extends LinearLayout {
    /**
     * Only LIST is offered here; flipboard's MenuSheetView also has a GRID type.
     */
    public enum MenuType {
        LIST
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private final MenuBuilder menu;
    private final CharSequence title;
    private final OnMenuItemClickListener listener;

    public MenuSheetView(Context context, MenuType menuType, CharSequence title, OnMenuItemClickListener listener) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        this.menu = new MenuBuilder(context);
        this.title = title;
        this.listener = listener;
    }

    public void inflateMenu(int menuRes) {
        new MenuInflater(getContext()).inflate(menuRes, menu);
    }

    public Menu getMenu() {
        return menu;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The rows are rebuilt from the menu on every attach, so changes made to the menu while
        // the view is attached show only after it is attached again; flipboard's view refreshes
        // them through updateMenu().
        removeAllViews();
        int padding = dp(16);
        if (title != null) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setPadding(padding, padding, padding, padding);
            addView(titleView);
        }
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                addView(row(item, padding));
            }
        }
    }

    private View row(final MenuItem item, int padding) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        row.setEnabled(item.isEnabled());
        ImageView icon = new ImageView(getContext());
        icon.setImageDrawable(item.getIcon());
        row.addView(icon, new LayoutParams(dp(24), dp(24)));
        TextView text = new TextView(getContext());
        text.setText(item.getTitle());
        text.setTextColor(Color.BLACK);
        text.setPadding(padding, 0, 0, 0);
        row.addView(text);
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuItemClick(item);
                }
            }
        });
        return row;
    }

    private int dp(int value) {
        Resources resources = getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.getDisplayMetrics());
    }
}
