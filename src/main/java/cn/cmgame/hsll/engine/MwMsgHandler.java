/*
 * Handler created by AppEngine.init on the calling thread's looper, used there for the delayed
 * process kill and given to VersionControl. handleMessage ignores every message and does nothing
 * when no activity is set.
 */
package cn.cmgame.hsll.engine;

import android.os.Handler;
import android.os.Message;

import cn.cmgame.hsll.AppActivity;

public class MwMsgHandler extends Handler{
	private AppActivity mAct = null;
	
	public MwMsgHandler(AppActivity act) {
		mAct = act;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (mAct != null) {
			switch (msg.what) {
			default:
				break;
			}
		}
	}
}
