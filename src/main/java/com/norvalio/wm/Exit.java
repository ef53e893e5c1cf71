package com.norvalio.wm;

import android.os.SystemClock;

/**
 * Remembers a first Back press: isExit() is true from doExitInOneSecond() until one second later.
 */
public class Exit {
	/**
	 * Zero keeps isExit() false before any press, since uptime only grows.
	 */
	private long exitUntil = 0;

	public boolean isExit() {
		return SystemClock.uptimeMillis() < exitUntil;
	}

	public void doExitInOneSecond() {
		exitUntil = SystemClock.uptimeMillis() + 1000;
	}
}
