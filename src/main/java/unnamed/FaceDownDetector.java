/*
 * A singleton accelerometer listener that reacts to the device lying screen down, when the
 * face-down lock feature is on for the account and in PinPrefs. It locks, goes to the home screen,
 * and may then open a saved URL or app. createSession builds a FaceDownLockSession and calls
 * resume. resume re-reads the feature state and either fills in the sensor manager, accelerometer
 * and activity through initSensors, or disables detection. register attaches the listener only
 * when enabled is true and all three of those are set, so resume or initSensors has to come first.
 * The static enabled flag is shared by every caller and is checked again on each sensor event.
 */
package unnamed;

import com.galtetor.app.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;

import com.galtetor.app.App;

public class FaceDownDetector implements SensorEventListener {

	private static final FaceDownDetector instance = new FaceDownDetector();
	/**
	 * Volatile, so a write made on one thread is seen by reads on other threads. The constructor
	 * sets it first from the account and prefs, and enable and disable change it later.
	 */
	private static volatile boolean enabled;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	/**
	 * The time of the last handled accelerometer event. It is used to drop events that arrive less
	 * than 500 ms apart.
	 */
	private long lastEventTime;
	private Activity activity;

	private FaceDownDetector() {
		lastEventTime = System.currentTimeMillis();

		AccountSession account = App.getAccount();
		PinPrefs syncPrefs = App.getMediaSync();
		enabled = account != null && account.hasFeature(Feature.FACE_DOWN_LOCK) && syncPrefs.isFaceDownLock();
	}

	public static FaceDownDetector getInstance() {
		return instance;
	}

	/**
	 * Accepts only the three action keys that performAction handles. A null action throws
	 * NullPointerException from the string switch.
	 */
	public static boolean isValidAction(String action) {
		switch(action) {
			case "OPEN_WEB":
			case "OPEN_APP":
			case "CLOSE_APP":
				return true;
			default:
				return false;
		}
	}

	public static String getActionLabel(Context context, String action) {
		switch(action) {
			case "OPEN_WEB":
				return context.getString(R.string.lock_option_lock_face_down_action_web);
			case "OPEN_APP":
				return context.getString(R.string.lock_option_lock_face_down_action_app);
			case "CLOSE_APP":
				return context.getString(R.string.lock_option_lock_face_down_action_close);
			default:
				// An unknown action gets an empty label instead of an exception.
				return "";
		}
	}

	public void resume(Activity activity) {
		AccountSession account = App.getAccount();
		PinPrefs syncPrefs = App.getMediaSync();
		if (account != null && account.hasFeature(Feature.FACE_DOWN_LOCK) && syncPrefs.isFaceDownLock()) {
			initSensors(activity);
		} else {
			disable();
		}
	}

	/**
	 * The sensor manager and accelerometer are fetched once and then kept. A later call only
	 * replaces the stored activity.
	 */
	final void initSensors(Activity activity) {
		if (sensorManager == null) {
			sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		}
		if (this.accelerometer == null) {
			this.accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		if (activity != null) {
			this.activity = activity;
		}
	}

	public boolean isReady() {
		return sensorManager != null && accelerometer != null && activity != null;
	}

	public void register(Activity activity) {
		if (enabled && isReady()) {
			// SENSOR_DELAY_NORMAL is used, and onSensorChanged further thins events to at most one
			// handled every 500 ms.
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
			this.activity = activity;
		}
	}

	public void unregister() {
		if (sensorManager != null) {
			// Detaches this listener from all sensors but leaves enabled unchanged, unlike
			// disable.
			sensorManager.unregisterListener(this);
		}
	}

	public void enable() {
		enabled = true;
	}

	public void disable() {
		enabled = false;
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// An event within 500 ms of the last handled one is dropped before its sensor type is even
		// checked, and the timestamp is not updated.
		if (!enabled || System.currentTimeMillis() - lastEventTime < 500L) {
			return;
		}

		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			lastEventTime = System.currentTimeMillis();
			// threshold for face down is about 8.75
			if (event.values[2] < -8.75f) {
				performAction();
			}
		}

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// not used
	}

	private void performAction() {
		// Without an activity the prefs cannot be read, so it only locks and goes home, and
		// nothing is tracked.
		if (activity == null) {
			goHome();
		} else {
			PinPrefs syncPrefs = new PinPrefs(activity);
			String action = syncPrefs.getFaceDownLockAction();
			String intent = syncPrefs.getFaceDownLockIntent();

			// Each known action locks and goes home first. An unknown action does neither, but the
			// tracking call below still runs for it.
			if (action.equals("CLOSE_APP")) {
				goHome();
			} else if (action.equals("OPEN_WEB")) {
				goHome();
				openUrl(intent);
			} else if (action.equals("OPEN_APP")) {
				goHome();
				launchApp(intent);
			}

			App.getAnalytics().track("FEATURE_FACEDOWN_ACTIVATE", "action", action);
		}
	}

	private void goHome() {
		// Locks before starting the home screen. FLAG_ACTIVITY_NEW_TASK lets the start work from a
		// context outside an activity task.
		LockManager.lock();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		App.getInstance().startActivity(intent);
	}

	private void openUrl(String intent) {
		// An empty saved URL opens nothing, but the lock and home step has already run.
		if (intent.length() == 0) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(intent));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		App.getInstance().startActivity(i);
	}

	private void launchApp(String packageName) {
		if (packageName.length() == 0) {
			return;
		}

		// getLaunchIntentForPackage returns null for a package that has no launcher activity, and
		// then nothing is started.
		Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
		if (launchIntent != null) {
			launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			App.getInstance().startActivity(launchIntent);
		}
	}

	public static FaceDownLockSession createSession(Activity activity) {
		// resume acts on the shared detector, so its sensors are prepared before the caller
		// registers the returned session.
		FaceDownLockSession session = new FaceDownLockSession(activity);
		getInstance().resume(activity);
		return session;
	}
}
