package unnamed;

/**
 * Marker of the screens that a presenter drives.
 */
public interface MvpView {
}
