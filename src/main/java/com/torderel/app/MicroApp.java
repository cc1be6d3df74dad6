package com.torderel.app;

import core.BaseApplication;

public class MicroApp extends BaseApplication {
	/**
	 * Final, so all startup stays in BaseApplication's onCreate.
	 */
	@Override
	public final void onCreate() {
		// Точка входа в приложение.
		super.onCreate();
	}
}
