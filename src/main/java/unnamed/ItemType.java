/*
 * Kind of a manifest entry: FOLDER builds a folder record, any other value builds file records.
 */
package unnamed;

public enum ItemType {
  FILE, FOLDER
}
