/*
 * Flags a new session once 30 minutes pass between startSessionTimer and stopSessionTimer.
 * isNewSession must be read before stopSessionTimer, because stopping clears the flag.
 */
package com.melrodor.melrodor.utils;

import java.util.Timer;
import java.util.TimerTask;

public class SessionTracker {

	private Timer mActivityTransitionTimer;
	private TimerTask mActivityTransitionTimerTask;
	/**
	 * Volatile because the Timer thread writes it while callers read it from another thread.
	 */
	private volatile boolean wasInBackground;

	private final long MIN_BACKGROUND_TIME_MINUTES = 30;

	public void startSessionTimer() {
		mActivityTransitionTimer = new Timer();
		mActivityTransitionTimerTask = new TimerTask() {
			@Override public void run() {
				wasInBackground = true;
			}
		};
		// The delay is 30 × 60000 = 1,800,000 ms.
		mActivityTransitionTimer.schedule(mActivityTransitionTimerTask, MIN_BACKGROUND_TIME_MINUTES * 60000);
	}

	public void stopSessionTimer() {
		if (mActivityTransitionTimerTask != null) {
			mActivityTransitionTimerTask.cancel();
		}
		if (mActivityTransitionTimer != null) {
			mActivityTransitionTimer.cancel();
		}
		wasInBackground = false;
	}

	public boolean isNewSession() {
		return wasInBackground;
	}
}
