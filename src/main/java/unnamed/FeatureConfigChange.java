package unnamed;

/**
 * Posted on the bus when a feature setting is switched on or off.
 */
public class FeatureConfigChange {
  public final Feature feature;
  public final boolean enabled;

  public FeatureConfigChange(Feature feature, boolean enabled) {
    this.feature = feature;
    this.enabled = enabled;
  }
}
