package com.melverix.advance.alarm.clock.alarm;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

/**
 * Holds one CPU wake lock while an alarm screen shows, so the device does not sleep before the
 * user snoozes or stops it.
 */
public class AlarmAlertWakeLock {
	private static final String TAG = "Alarm";
	private static PowerManager.WakeLock sCpuWakeLock;

	public static void acquireCpuWakeLock(Context context) {
		// A second acquire while a lock is held does nothing, so one release always frees it.
		if (sCpuWakeLock != null) {
			return;
		}
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		sCpuWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
		sCpuWakeLock.acquire();
		Log.d(TAG, "wake lock acquired");
	}

	/**
	 * Does nothing when no lock is held, so it may be called more than once.
	 */
	public static void releaseCpuLock() {
		if (sCpuWakeLock != null) {
			sCpuWakeLock.release();
			sCpuWakeLock = null;
			Log.d(TAG, "wake lock released");
		}
	}
}
