/*
 * Adds each File to a HashSet, as the accumulator step of a collect; a File equal to one already
 * present leaves the set unchanged.
 */
package unnamed;

import java.util.function.BiConsumer;

import java.io.File;
import java.util.HashSet;

public final class AddFileToSetConsumer implements BiConsumer {
  private static final AddFileToSetConsumer INSTANCE = new AddFileToSetConsumer();

  private AddFileToSetConsumer() {}

  public static BiConsumer getInstance() {
    return INSTANCE;
  }

  @Override
  public void accept(final Object files, final Object file) {
    ((HashSet) files).add((File) file);
  }
}
