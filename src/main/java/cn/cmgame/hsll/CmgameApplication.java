/*
 * Loads the native library megjb as the application starts; the activity-destroy listener callback
 * is empty and does nothing.
 */
package cn.cmgame.hsll;

import android.app.Application;
import android.preference.PreferenceManager;

public class CmgameApplication extends Application implements PreferenceManager.OnActivityDestroyListener {

	public static final String TAG = "MainApplication";

	@Override
	public void onCreate() {
		
		try {
			System.loadLibrary("megjb");
		} catch (Exception e) {
    		e.printStackTrace();
    	}

	}

	@Override
	public void onActivityDestroy() {
	}
}
