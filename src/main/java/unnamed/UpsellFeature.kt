package unnamed

/**
 * Arguments are positional: icon, title, description, info flag, tracking key.
 */
enum class UpsellFeature(val icon: Int, val title: Int, val description: Int, val hasInfo: Boolean, val trackKey: String) {
    /**
     * Declaration order is the order FeatureAdapter lists them.
     */
    USE_EVERY_FEATURE(2130837917, 2131165906, 2131165903, true, "use-every-feature"),
    BIGGER_PRIVATE_CLOUD(2130837796, 2131165900, 2131165898, true, "bigger-private-cloud"),
    SPACE_SAVER(2130837888, 2131165915, 2131165913, true, "space-saver"),
    TRASH_RECOVERY(2130837811, 2131165919, 2131165918, true, "trash-recovery"),
    /**
     * The only feature without an info icon.
     */
    NO_ADS(2130837780, 2131165910, 2131165909, false, "no-ads");
}
