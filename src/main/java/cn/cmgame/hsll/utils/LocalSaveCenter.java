/*
 * Singleton wrapper around the app-private SharedPreferences file "mwll". init opens the file from
 * a context and reset drops it. getEditor returns a new editor while the file is open and null
 * otherwise, so callers must check for null before writing.
 */
package cn.cmgame.hsll.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalSaveCenter{
	private static final String LOCAL_SAVE_FILE_NAME = "mwll";

	private static final int MODE_DEFAULT = Context.MODE_PRIVATE;
	
	private static LocalSaveCenter mInstance = null;
	
	private SharedPreferences mSp = null;
	private LocalSaveCenter() {}
	
	/**
	 * Takes the class lock on every call, not only the first.
	 */
	public static LocalSaveCenter getInstance() {
		synchronized (LocalSaveCenter.class) {
			if(mInstance == null) {
				mInstance = new LocalSaveCenter();
			}
		}
		return mInstance;
	}
	
	public void init(Context context) {
		mSp = context.getSharedPreferences(LOCAL_SAVE_FILE_NAME, MODE_DEFAULT);
	}
	
	public void reset() {
		mSp = null;
	}
	
	private SharedPreferences.Editor getEditor() {
		return mSp != null ? mSp.edit() : null;
	}
}
