/*
 * Adapts ThemeAdapter.onItemClick to a raw BiConsumer, so a click source can report a view and a
 * position that are forwarded to the adapter.
 */
package unnamed;

import java.util.function.BiConsumer;

import android.view.View;

import com.galtetor.app.settings.adapter.ThemeAdapter;

public final class ThemeBinder implements BiConsumer {
    private final ThemeAdapter adapter;

    private ThemeBinder(ThemeAdapter adapter) {
        this.adapter = adapter;
    }

    public static BiConsumer create(ThemeAdapter adapter) {
        return new ThemeBinder(adapter);
    }

    @Override
    public void accept(Object view, Object position) {
        // Arguments must be a View and an Integer; any other type throws ClassCastException, and a
        // null position fails on unboxing.
        adapter.onItemClick((View) view, (Integer) position);
    }
}
