/*
 * Callbacks from a LockPatternView as a pattern is started, grown cell by cell, cleared or
 * finished.
 */
package unnamed;

import java.util.List;

/**
 * Told about the pattern as the user draws it on a LockPatternView.
 */
public interface PatternListener {
  void onPatternStart();

  void onPatternCleared();

  void onPatternCellAdded(List<Cell> pattern);

  void onPatternDetected(List<Cell> pattern);
}
