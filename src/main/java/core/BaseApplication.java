package core;

import android.app.Application;

/**
 * Базовый класс приложения; его onCreate — запуск приложения.
 */
public class BaseApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
