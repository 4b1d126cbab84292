/*
 * Stand-in for the Cocos2d-x engine's script bridge, which is not here. There is no script
 * engine: the script is logged under this class's name, so that what the game was told can be
 * read.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
	public static final String TAG = "Cocos2dxJavascriptJavaBridge";

	public static void evalString(String value) {
		Log.d(TAG, value);
	}
}
