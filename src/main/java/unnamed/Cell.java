/*
 * Interns the nine grid cells. The static block builds every row and column pair from 0 to 2 once,
 * and of returns that shared instance, so two cells at one position are the same object.
 */
package unnamed;

/**
 * One dot of the 3x3 lock pattern grid.
 */
public final class Cell {
  private static final Cell[][] CELLS = new Cell[3][3];

  static {
    for (int row = 0; row < 3; row++) {
      for (int column = 0; column < 3; column++) {
        CELLS[row][column] = new Cell(row, column);
      }
    }
  }

  private final int row;
  private final int column;

  private Cell(int row, int column) {
    this.row = row;
    this.column = column;
  }

  public static Cell of(int row, int column) {
    // A row or column outside 0 to 2 throws ArrayIndexOutOfBoundsException.
    return CELLS[row][column];
  }

  public int getRow() {
    return row;
  }

  public int getColumn() {
    return column;
  }

  @Override public String toString() {
    return "(row=" + row + ",clmn=" + column + ")";
  }
}
