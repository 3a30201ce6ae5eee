/*
 * Pending action on a manifest item: DELETE items are dropped during conversion, and only NOTHING
 * items can be syncable.
 */
package unnamed;

public enum ToDoStatus {
  NOTHING, UPLOAD, DELETE
}
