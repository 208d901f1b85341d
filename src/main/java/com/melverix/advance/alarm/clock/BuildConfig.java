package com.melverix.advance.alarm.clock;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
