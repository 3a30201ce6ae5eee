/*
 * Holds transition data for one view: a string map, a view list, a single view and a
 * TransitionSet.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import android.support.v4.util.ArrayMap;

public class ViewState {
    final TransitionHelper host;
    public ArrayMap<String, String> values;
    public ArrayList<View> views;
    public View view;
    public TransitionSet transitions;

    /**
     * Everything starts empty except view, which stays null until it is assigned.
     */
    public ViewState(TransitionHelper host) {
        this.host = host;
        values = new ArrayMap<>();
        views = new ArrayList<>();
        transitions = new TransitionSet();
    }
}
