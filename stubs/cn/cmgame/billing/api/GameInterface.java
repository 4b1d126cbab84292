/*
 * Stand-in for the carrier billing SDK, which is not here. It bills nothing: doBilling answers
 * unpaid (2) unless a test has set another result. exit asks through a plain dialog.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class GameInterface {
	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();
		void onCancelExit();
	}

	private static int mResult = 2;

	public static void setResultForTest(int result) {
		mResult = result;
	}

	public static void initializeApp(Activity act) {
	}

	public static void exit(Context ctx, final GameExitCallback callback) {
		new AlertDialog.Builder(ctx)
				.setMessage("确定退出游戏吗?")
				.setCancelable(false)
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				})
				.show();
	}

	public static void exitApp() {
	}

	public static void doBilling(Context ctx, boolean isRepeated, boolean isUseSms, String billingIndex, String cpParam, IPayCallback callback) {
		callback.onResult(mResult, billingIndex, null);
	}
}
