package unnamed;

public final class NativeAdClickListener implements bez {
    final hub onClick;

    public NativeAdClickListener(hub onClick) {
        this.onClick = onClick;
    }

    @Override
    public void onError(bew ad, bey adError) {
        // no-op
    }

    @Override
    public void onAdLoaded(bew ad) {
        // no-op
    }

    /**
     * Only clicks reach onClick; errors and load events are ignored.
     */
    @Override
    public void onAdClicked(bew ad) {
        onClick.call(ad);
    }
}
