/*
 * Default CompatImpl that returns a new DefaultAnimation per getState call and leaves views
 * unchanged.
 */
package unnamed;

import android.view.View;

class DefaultViewFactory implements CompatImpl {
    @Override
    public Animation2 getState() {
        return new DefaultAnimation();
    }

    @Override
    public void apply(View view) { }
}
