package unnamed;

import com.galtetor.app.lockscreen.view.BaseLockScreenContainer;

/**
 * Defers container.layoutContent() until invoke is called and returns its result unchanged.
 */
public final class ContainerContentSupplier implements hab {
    private final BaseLockScreenContainer container;

    private ContainerContentSupplier(BaseLockScreenContainer container) {
        this.container = container;
    }

    public static hab create(BaseLockScreenContainer container) {
        return new ContainerContentSupplier(container);
    }

    @Override
    public Object invoke() {
        return container.layoutContent();
    }
}
