/*
 * Lazily created singleton that drives billing through GameInterface. init stores the activity and
 * initialises the SDK, and it must precede pay. pay starts billing for an item id with one shared
 * callback. The callback turns each result code into a test toast and a "1" or "0" report to the
 * script layer. createLoginKey builds a key from the clock.
 */
package cn.cmgame.hsll.engine;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;
import cn.cmgame.hsll.AnySdkUtils;

import com.renvatec.meiwei.CommonUtils;

public class CMCCEngine {
	public static final String TAG = "CMCCPayEngine";
	
	private static CMCCEngine mInstance = null;
	private Activity mCtx = null;
	
	//支付回调接口
	private GameInterface.IPayCallback mPayCallback = null;
	
	private CMCCEngine() {
		
	}
	
	/**
	 * Double-checked locking: the outer check skips the lock once the instance exists, and the
	 * inner one stops two racing threads from both creating it.
	 */
	public static CMCCEngine getInstance() {
		if(mInstance == null) {
			synchronized (CMCCEngine.class) {
				if(mInstance == null) {
					mInstance = new CMCCEngine();
				}
			}
		}
		return mInstance;
	}
	
	public void init(Activity act) {
		mCtx = act;
		GameInterface.initializeApp(act);
	}
	
	public void reset() {
		mCtx = null;
	}
	
	/**
	 * Built once on the first pay and then reused; it keeps the activity from that moment, so
	 * toasts use that activity even after a later init.
	 */
	private GameInterface.IPayCallback getPayCallback() {
		if(mPayCallback == null) {
			final Activity ctx = mCtx;
			mPayCallback = new GameInterface.IPayCallback() {
				@Override
				public void onResult(int resultCode, String billingIndex, Object obj) {
					// 1: 成功, 2: 失败, 其他: 取消
					switch (resultCode) {
					// Only code 1 reports "1"; code 2 and every other code report "0".
					case 1:
						CommonUtils.toastForTest(ctx, "购买成功", true);
						AnySdkUtils.JS_rechargeFinished("1");
						break;
					case 2:
						CommonUtils.toastForTest(ctx, "购买失败", true);
						AnySdkUtils.JS_rechargeFinished("0");
						break;
					default:
						CommonUtils.toastForTest(ctx, "购买道具取消", true);
						AnySdkUtils.JS_rechargeFinished("0");
						break;
					}
				}
			};
		}
		return mPayCallback;
	}
	
	//购买道具
	public void pay(String info, String id) {
		// info is unused; only id is passed to billing.
		GameInterface.doBilling(mCtx, true, true, id, null, getPayCallback());
	}
	
	public static String createLoginKey() {
		// A call at epoch millisecond 1700 yields "1700"; two calls in the same millisecond return
		// the same key.
		return String.valueOf(System.currentTimeMillis());
	}
}
