package unnamed;

/**
 * State of the vault root folder at start.
 */
public enum RootDirState {
  /** The folder is there. */
  PRESENT,
  /** Neither the folder nor a record of having made it: a new install. */
  FRESH_INSTALL,
  /** The folder was made once and is gone now. */
  MISSING_GALTETOR
}
