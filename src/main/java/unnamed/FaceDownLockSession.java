/*
 * Ties one activity to the shared FaceDownDetector. register and unregister attach this object to
 * the event bus and the detector to the accelerometer. While attached, a FeatureConfigChange for
 * the face-down feature turns detection on or off. The AtomicBoolean stops repeated calls from
 * registering this object on the bus twice, or unregistering it when it is not registered.
 */
package unnamed;

import android.app.Activity;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.concurrent.atomic.AtomicBoolean;

public class FaceDownLockSession {
	private final AtomicBoolean registered = new AtomicBoolean(false);
	private final Activity activity;
	private final Bus bus;

	FaceDownLockSession(Activity activity) {
		this.activity = activity;
		this.bus = BusProvider.getBus();
	}

	@Subscribe
	public void onFeatureConfigChange(FeatureConfigChange event) {
		if (event.feature == Feature.FACE_DOWN_LOCK) {
			if (event.enabled) {
				FaceDownDetector.getInstance().enable();
				// initSensors has to come before register, because register does nothing until the
				// sensor manager, accelerometer and activity are all set.
				FaceDownDetector.getInstance().initSensors(activity);
				FaceDownDetector.getInstance().register(activity);
			} else {
				FaceDownDetector.getInstance().disable();
				FaceDownDetector.getInstance().unregister();
			}
		}
	}

	public void register() {
		if (registered.compareAndSet(false, true)) {
			bus.register(this);
		}
		// The detector's register runs on every call, even when this object was already on the
		// bus.
		FaceDownDetector.getInstance().register(activity);
	}

	public void unregister() {
		if (registered.compareAndSet(true, false)) {
			bus.unregister(this);
		}
		FaceDownDetector.getInstance().unregister();
	}


}
