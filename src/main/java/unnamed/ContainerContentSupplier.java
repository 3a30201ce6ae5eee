/*
 * Wraps a BaseLockScreenContainer as a Kotlin Function0, so each invoke calls the container's
 * layoutContent and returns its result. Instances are built through create because the constructor
 * is private.
 */
package unnamed;

import com.galtetor.app.lockscreen.view.BaseLockScreenContainer;
import kotlin.jvm.functions.Function0;

public final class ContainerContentSupplier implements Function0 {
    private final BaseLockScreenContainer container;

    private ContainerContentSupplier(BaseLockScreenContainer container) {
        this.container = container;
    }

    public static Function0 create(BaseLockScreenContainer container) {
        return new ContainerContentSupplier(container);
    }

    @Override
    public Object invoke() {
        return container.layoutContent();
    }
}
