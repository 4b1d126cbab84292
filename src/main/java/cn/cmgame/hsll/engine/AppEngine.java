/*
 * Singleton that connects the game activity to the crash handler, local storage, version checking,
 * a home-screen shortcut and the billing engine. init must run first: it stores the activity and
 * creates the message handler that shutDown and VersionControl rely on. reset tears the same
 * services down in reverse order and clears the activity and handler, so showExitDialog and
 * shutDown need init to have run with no reset since. The login key is plain state that callers
 * set and read.
 */
package cn.cmgame.hsll.engine;

import android.app.Activity;
import android.content.Context;
import android.os.Process;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.cmgame.billing.api.GameOpenActivity;
import cn.cmgame.hsll.AppActivity;
import cn.cmgame.hsll.R;
import cn.cmgame.hsll.data.Config;
import cn.cmgame.hsll.utils.LocalSaveCenter;

import com.renvatec.meiwei.CommonConfig;
import com.renvatec.meiwei.CommonUtils;
import com.renvatec.meiwei.CrashHandler;
import com.renvatec.meiwei.VersionControl;

public class AppEngine {
	public static final String VERSION_CODE_TAG = "version_code";
	public static final String TAG = "MEIWEI";
	
	private static AppEngine mInstance = null;
	private AppActivity mCtx;
	private MwMsgHandler mHandler = null;
	
	private String mLoginKey = null;

	private AppEngine() {
		super();
	}

	/**
	 * The class lock covers only the null check and creation, so concurrent first calls still get
	 * one shared instance.
	 */
	public static AppEngine sharedInstance() {
		synchronized (AppEngine.class) {
			if (mInstance == null) {
				mInstance = new AppEngine();
			}
		}
		return mInstance;
	}
	
	
	public void showExitDialog() {

		// Held as a final local so the cancel toast uses the activity that was current when the
		// dialog opened, even if mCtx changes later.
		final Activity ctx = mCtx;
		
		GameInterface.exit(mCtx, new GameInterface.GameExitCallback() {
			@Override
			public void onConfirmExit() {
				shutDown();
			}
			@Override
			public void onCancelExit() {
				Toast.makeText(ctx, "取消", Toast.LENGTH_SHORT).show();
			}
		});
		
	}
	
	/**
	 * Order matters: the billing SDK exits first, then the activity finishes, and the process is
	 * killed one second later through the handler so that finish has time to run. mHandler and
	 * mCtx must be set by init.
	 */
	public void shutDown() {
		GameInterface.exitApp();
		mCtx.finish();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Process.killProcess(Process.myPid());
			}
		}, 1000);
	}
	
	public MwMsgHandler getHandler() { return mHandler; }
	public Context getContext() { return mCtx; }
	
	public void init(AppActivity act) {
		//让应用支持捕获未捕获的异常并生成错误报告
		CrashHandler.getInstance().init(
				act, 
				CommonConfig.PLATFORM.meiwei_cmcc_jidi.ordinal(),
				Config.ENV_BUGLY, 
				AppActivity.class);

		// Both fields are set before VersionControl.init, which receives them; the crash handler
		// above is already in place before any of these steps run.
		mCtx = act;
		mHandler = new MwMsgHandler(act);
		
		LocalSaveCenter.getInstance().init(act);
		
		VersionControl.getInstance().init(mCtx, mHandler, new VersionControl.VersionControlListener() {
			@Override
			public void confirmDownLoad(boolean isForce) {
			}
			@Override
			public void cancelDownLoad(boolean isForce) {
				// If the user declines a forced update, the app shuts down; declining an optional
				// one does nothing.
				if(isForce) {
					AppEngine.sharedInstance().shutDown();
				}
			}
		});
		
		CommonUtils.setUpShortCut(act, R.drawable.icon, R.string.app_name, GameOpenActivity.class);
		
		CMCCEngine.getInstance().init(act);
	}
	
	/**
	 * The login key is not cleared here and survives a reset.
	 */
	public void reset() {
		CMCCEngine.getInstance().reset();
		VersionControl.getInstance().reset();
		LocalSaveCenter.getInstance().reset();
		CrashHandler.getInstance().reset();
		
		mHandler = null;
		mCtx = null;
	}
	
	public void setLoginKey(String key) {
		mLoginKey = key;
	}
	public String getLoginKey() {
		return mLoginKey;
	}
}
