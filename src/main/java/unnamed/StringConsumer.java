package unnamed;

/**
 * Receives log lines.
 */
public interface StringConsumer {
  void accept(String s);
}
