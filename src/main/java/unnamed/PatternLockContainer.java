/*
 * Puts a LockPatternView behind the AuthInputView contract by passing its pattern events to the
 * inherited listener. A pattern start maps to onStart and a cleared pattern to onReset. A finished
 * pattern of two or more cells maps to onFailure with its string form. The last cell added is
 * remembered so that getSize can report its point on the screen.
 */
package unnamed;

import com.galtetor.app.R;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtetor.app.App;
import com.galtetor.app.base.widget.LockPatternView;

import java.util.List;

public class PatternLockContainer extends AuthInputView implements PatternListener {
    private LockPatternView patternView;
    private Cell lastCell = null;

    public PatternLockContainer(Context context, boolean isFake, ViewGroup parent) {
        super(context, isFake, parent);
        patternView = (LockPatternView)LayoutInflater.from(context).inflate(R.layout.lock_pattern_container, parent, false);
        // Stealth mode is on only for a non-fake container whose settings hide touches.
        patternView.setInStealthMode(!isFake && App.getMediaSync().isHideTouches());
        patternView.setOnPatternListener(this);
    }

    @Override
    public View getView() {
        return patternView;
    }

    @Override
    public LockType getType() {
        return LockType.PATTERN;
    }

    @Override
    public Point getSize() {
        int[] loc = new int[2];
        patternView.getLocationOnScreen(loc);
        int left = loc[0];
        int top = loc[1];
        int x, y;

        // Example: a view at (100, 200) that is 300 wide and 400 high, with no cell yet, gives
        // (250, 400).
        if (lastCell == null) {
            x = left + patternView.getWidth() / 2;
            y = top + patternView.getHeight() / 2;
        }
        else {
            x = (int) (left + patternView.getCenterX(lastCell.getColumn()));
            y = (int) (top + patternView.getCenterY(lastCell.getRow()));
        }

        return new Point(x, y);
    }

    @Override
    public void refresh() {
        // lastCell is kept across reset, so getSize keeps using the previous pattern's last cell
        // until a new cell is added.
        patternView.reset();
    }

    @Override
    public void onPatternStart() {
        listener.onStart();
    }

    @Override
    public void onPatternCleared() {
        listener.onReset();
    }

    @Override
    public void onPatternCellAdded(List<Cell> pattern) {
        if (pattern != null && !pattern.isEmpty()) {
            lastCell = pattern.get(pattern.size() - 1);
        }
    }

    @Override
    public void onPatternDetected(List<Cell> pattern) {
        if (pattern.size() > 1) {
            listener.onFailure(LockPatternView.patternToString(pattern));
        }
    }
}
