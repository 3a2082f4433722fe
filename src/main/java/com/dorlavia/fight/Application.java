/*
 * Installs a DefaultAdProvider as the shared AdRuntime.provider when the application process is
 * created.
 */
package com.dorlavia.fight;

import unnamed.AdRuntime;
import unnamed.DefaultAdProvider;

public class Application extends android.app.Application {

	
	public static final int DEFAULT_APP_FLAGS =

		0;

	
	@Override
	public final void onCreate() {
		super.onCreate();
		AdRuntime.provider = new DefaultAdProvider(0);
	}

}
