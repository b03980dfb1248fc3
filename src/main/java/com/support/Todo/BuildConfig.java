package com.support.Todo;

public final class BuildConfig {
	public static final boolean DEBUG = true;
}
