/*
 * Handles an in-app update. update compares the offered version code with the installed one and,
 * only when the offered one is newer, posts a dialog that cannot be cancelled to the handler's
 * thread. Confirming tells the listener, downloads the package on a new thread into the app's
 * external files directory, then posts the install intent back; declining only tells the listener.
 * init must supply the context, handler and listener before update, since each one is used without
 * a null check.
 */
package com.renvatec.meiwei;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 版本更新: 新版本需要玩家确认, 确认后下载安装包并交给系统安装.
 */
public class VersionControl {
	public static final String TAG = "VersionControl";

	public interface VersionControlListener {
		public void confirmDownLoad(boolean isForce);
		public void cancelDownLoad(boolean isForce);
	}

	private static VersionControl mInstance = null;
	private Context mCtx = null;
	private Handler mHandler = null;
	private VersionControlListener mListener = null;

	private VersionControl() {}

	public static VersionControl getInstance() {
		synchronized (VersionControl.class) {
			if (mInstance == null) {
				mInstance = new VersionControl();
			}
		}
		return mInstance;
	}

	public void init(Context ctx, Handler handler, VersionControlListener listener) {
		mCtx = ctx;
		mHandler = handler;
		mListener = listener;
	}

	public void reset() {
		mCtx = null;
		mHandler = null;
		mListener = null;
	}

	// 只有比当前版本新的版本才需要更新, 且必须更新
	public void update(final String url, int newIntegerVersion) {
		// Example: with installed code 1, an offer of 1 returns at once and an offer of 2 shows
		// the dialog.
		if (newIntegerVersion <= CommonUtils.getVersion(mCtx)) {
			return;
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				showUpdateDialog(url);
			}
		});
	}

	private void showUpdateDialog(final String url) {
		new AlertDialog.Builder(mCtx)
				.setTitle("版本更新")
				.setMessage("发现新版本, 需要更新后才能继续游戏")
				.setCancelable(false)
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mListener.confirmDownLoad(true);
						downLoad(url);
					}
				})
				.setNegativeButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mListener.cancelDownLoad(true);
					}
				})
				.show();
	}

	private void downLoad(final String url) {
		// Copied before the thread starts, so a reset during the download cannot null them under
		// it.
		final Context ctx = mCtx;
		final Handler handler = mHandler;
		// The fixed name means each download overwrites the previous update.apk.
		final File file = new File(ctx.getExternalFilesDir(null), "update.apk");
		new Thread(new Runnable() {
			@Override
			public void run() {
				try (InputStream in = new URL(url).openStream();
						FileOutputStream fout = new FileOutputStream(file)) {
					byte[] buffer = new byte[8192];
					int len;
					while ((len = in.read(buffer)) != -1) {
						fout.write(buffer, 0, len);
					}
				} catch (IOException e) {
					// On failure nothing is installed and the listener is not told.
					Log.e(TAG, "download failed: " + url, e);
					return;
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						install(ctx, file);
					}
				});
			}
		}).start();
	}

	private static void install(Context ctx, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// Lets startActivity work even when ctx is not an Activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}
}
