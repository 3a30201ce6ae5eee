/*
 * Marker type for secret door flag callbacks; it adds nothing to FlagListener's onFlagChanged.
 */
package unnamed;

public interface SecretDoorFlagListener extends FlagListener {

}
