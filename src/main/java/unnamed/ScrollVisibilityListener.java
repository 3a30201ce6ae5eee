package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtetor.app.base.behavior.RecyclerViewScrollAwareBehavior;

/**
 * Hides the view when scrolling down and shows it again when scrolling up.
 */
public class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
    final RecyclerViewScrollAwareBehavior behavior;
    final View view;

    public ScrollVisibilityListener(RecyclerViewScrollAwareBehavior behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The scrolling flag on the behavior lets each change of direction animate only once.
        // Repeated moves the same way, or dy of 0, change nothing.
        if (dy > 0 && !RecyclerViewScrollAwareBehavior.isScrolling(behavior)) {
            // If we are scrolling down
            behavior.animateVisibility(view, false);
            RecyclerViewScrollAwareBehavior.setScrolling(behavior, true);
        } else if (dy < 0 && RecyclerViewScrollAwareBehavior.isScrolling(behavior)) {
            // If we are scrolling up
            behavior.animateVisibility(view, true);
            RecyclerViewScrollAwareBehavior.setScrolling(behavior, false);
        }
    }
}
