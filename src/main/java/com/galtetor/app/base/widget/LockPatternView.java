/*
 * Turns touches into an ordered pattern of grid cells and draws it. onTouchEvent passes each touch
 * point to detectAndAddHit, which maps it to a cell through hitIndex and appends it, plus any cell
 * jumped over, through addCell. addCell is the one place that marks selected and grows pattern
 * together, and reset clears both. The listener hears onPatternCleared and onPatternStart as a
 * stroke begins, onPatternCellAdded for each cell and onPatternDetected on lift. onDraw reads the
 * same state and the last touch point, so every state change ends in invalidate.
 */
package com.galtetor.app.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Cell;
import unnamed.DisplayUtils;
import unnamed.PatternListener;

/**
 * A 3x3 grid of dots that the user joins with one stroke. The pattern is reported to the listener
 * as it grows and when the finger lifts. In stealth mode the stroke and the chosen dots are not
 * drawn.
 */
public class LockPatternView extends View {
  /**
   * Cells in the order they were joined; selected mirrors them as a grid so a repeat check is one
   * lookup.
   */
  private final List<Cell> pattern = new ArrayList<>();
  private final boolean[][] selected = new boolean[3][3];
  private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private PatternListener listener;
  private boolean inStealthMode;
  private boolean inProgress;
  /**
   * Last touch point; onDraw reads it only while inProgress, which is set after a touch has
   * written it.
   */
  private float touchX = -1;
  private float touchY = -1;

  public LockPatternView(Context context) {
    this(context, null);
  }

  public LockPatternView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // textColorPrimary is a colour list, so it is read through a TypedArray for its default colour.
    TypedArray attributes = context.obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary});
    int color = attributes.getColor(0, Color.BLACK);
    attributes.recycle();
    dotPaint.setColor(color);
    pathPaint.setColor(color);
    pathPaint.setStyle(Paint.Style.STROKE);
    pathPaint.setStrokeCap(Paint.Cap.ROUND);
    pathPaint.setStrokeWidth(DisplayUtils.dpToPx(context, 4));
  }

  /**
   * Pattern as a string of one character per cell, with the code row * 3 + column.
   */
  public static String patternToString(List<Cell> pattern) {
    if (pattern == null) {
      // A null pattern gives the same empty string as an empty list.
      return "";
    }
    byte[] res = new byte[pattern.size()];
    for (int i = 0; i < pattern.size(); i++) {
      Cell cell = pattern.get(i);
      // Codes run 0 to 8 row by row, e.g. row 2 column 1 gives 7.
      res[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
    }
    return new String(res);
  }

  public void setOnPatternListener(PatternListener listener) {
    this.listener = listener;
  }

  public void setInStealthMode(boolean inStealthMode) {
    this.inStealthMode = inStealthMode;
    invalidate();
  }

  /** Clears the pattern. */
  public void reset() {
    pattern.clear();
    for (boolean[] row : selected) {
      java.util.Arrays.fill(row, false);
    }
    inProgress = false;
    invalidate();
  }

  private float cellWidth() {
    // Each cell is a third of the width inside the padding, e.g. width 320 with 10 padding on each
    // side gives 100.
    return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
  }

  private float cellHeight() {
    return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
  }

  public float getCenterX(int column) {
    // Example: with no padding and width 300, column 2's centre is at 200 + 50 = 250.
    return getPaddingLeft() + column * cellWidth() + cellWidth() / 2f;
  }

  public float getCenterY(int row) {
    return getPaddingTop() + row * cellHeight() + cellHeight() / 2f;
  }

  /** The cell whose inner hit area holds the point, or -1. */
  private int hitIndex(float pos, float start, float size) {
    // Only the middle 60% of each cell counts, so a stroke can pass between dots; with size 100
    // and start 0, cell 1 covers 120 to 180, and 110 gives -1.
    float hitSize = size * 0.6f;
    for (int i = 0; i < 3; i++) {
      float center = start + i * size + size / 2f;
      if (pos >= center - hitSize / 2f && pos <= center + hitSize / 2f) {
        return i;
      }
    }
    return -1;
  }

  private Cell detectAndAddHit(float x, float y) {
    int row = hitIndex(y, getPaddingTop(), cellHeight());
    int column = hitIndex(x, getPaddingLeft(), cellWidth());
    // A point outside every hit area, or on a cell already used, adds nothing, so no cell repeats
    // within one pattern.
    if (row < 0 || column < 0 || selected[row][column]) {
      return null;
    }
    if (!pattern.isEmpty()) {
      // A cell that the stroke jumps over in a straight line is added too.
      Cell last = pattern.get(pattern.size() - 1);
      int dRow = row - last.getRow();
      int dColumn = column - last.getColumn();
      // Both steps must be 0 or ±2, which only straight or diagonal jumps of two cells satisfy;
      // both 0 can't occur because the last cell is already selected. Example: last (0,0) and new
      // (2,2) give the middle (1,1).
      if ((Math.abs(dRow) == 2 || dRow == 0) && (Math.abs(dColumn) == 2 || dColumn == 0)) {
        int midRow = last.getRow() + dRow / 2;
        int midColumn = last.getColumn() + dColumn / 2;
        if (!selected[midRow][midColumn]) {
          // The jumped cell is added before the target, so the listener hears two additions in
          // stroke order.
          addCell(Cell.of(midRow, midColumn));
        }
      }
    }
    Cell cell = Cell.of(row, column);
    addCell(cell);
    return cell;
  }

  private void addCell(Cell cell) {
    selected[cell.getRow()][cell.getColumn()] = true;
    pattern.add(cell);
    if (listener != null) {
      // The listener gets a snapshot, so cells added later don't change a list it keeps.
      listener.onPatternCellAdded(Collections.unmodifiableList(new ArrayList<>(pattern)));
    }
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled()) {
      // Returning false leaves a disabled view's touches to its parents.
      return false;
    }
    // Stored before the switch so the trailing line in onDraw follows the finger.
    touchX = event.getX();
    touchY = event.getY();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // Each new stroke starts from an empty grid, even if the last pattern is still shown.
        reset();
        if (listener != null) {
          listener.onPatternCleared();
        }
        inProgress = true;
        if (detectAndAddHit(touchX, touchY) != null && listener != null) {
          listener.onPatternStart();
        }
        invalidate();
        return true;
      case MotionEvent.ACTION_MOVE:
        // Read before detectAndAddHit grows the list, so onPatternStart also fires when the stroke
        // began between dots and reaches its first cell now.
        boolean wasEmpty = pattern.isEmpty();
        if (detectAndAddHit(touchX, touchY) != null && wasEmpty && listener != null) {
          listener.onPatternStart();
        }
        invalidate();
        return true;
      case MotionEvent.ACTION_UP:
        inProgress = false;
        // The pattern stays drawn after lift; only the next down, a cancel or reset clears it.
        if (!pattern.isEmpty() && listener != null) {
          listener.onPatternDetected(Collections.unmodifiableList(new ArrayList<>(pattern)));
        }
        invalidate();
        return true;
      case MotionEvent.ACTION_CANCEL:
        reset();
        if (listener != null) {
          listener.onPatternCleared();
        }
        return true;
      default:
        return false;
    }
  }

  @Override protected void onDraw(Canvas canvas) {
    // Dots are a tenth of the smaller cell side, twice that when chosen; a 300 by 300 view gives
    // radius 10 and 20.
    float radius = Math.min(cellWidth(), cellHeight()) / 10f;
    for (int row = 0; row < 3; row++) {
      for (int column = 0; column < 3; column++) {
        // Stealth draws chosen dots at the plain size, so which dots were picked is not shown.
        boolean chosen = selected[row][column] && !inStealthMode;
        canvas.drawCircle(getCenterX(column), getCenterY(row), chosen ? radius * 2 : radius, dotPaint);
      }
    }
    if (inStealthMode || pattern.isEmpty()) {
      return;
    }
    for (int i = 1; i < pattern.size(); i++) {
      Cell from = pattern.get(i - 1);
      Cell to = pattern.get(i);
      canvas.drawLine(getCenterX(from.getColumn()), getCenterY(from.getRow()),
          getCenterX(to.getColumn()), getCenterY(to.getRow()), pathPaint);
    }
    // While the finger is down, a line runs from the last cell to the touch point.
    if (inProgress) {
      Cell last = pattern.get(pattern.size() - 1);
      canvas.drawLine(getCenterX(last.getColumn()), getCenterY(last.getRow()), touchX, touchY, pathPaint);
    }
  }
}
