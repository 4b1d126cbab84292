/*
 * Installs a process-wide uncaught-exception handler. While it holds a context, it writes a crash
 * log to the app's files directory. The log records the time, platform number, app version, device
 * model, Android release and stack trace. The exception then goes to whatever handler was the
 * default before. Crashes are logged only after init has run; reset puts the earlier handler back
 * and drops the context, after which uncaughtException neither logs nor forwards.
 */
package com.renvatec.meiwei;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 捕获未捕获的异常, 将错误报告写入应用的文件目录, 再交给原来的处理器.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	public static final String TAG = "CrashHandler";

	private static CrashHandler mInstance = null;
	private Context mCtx = null;
	private int mPlatform = 0;
	private Thread.UncaughtExceptionHandler mDefaultHandler = null;

	private CrashHandler() {}

	public static CrashHandler getInstance() {
		synchronized (CrashHandler.class) {
			if (mInstance == null) {
				mInstance = new CrashHandler();
			}
		}
		return mInstance;
	}

	// 没有崩溃上报服务, useBugly 和 restartClass 不被使用
	public void init(Context ctx, int platform, boolean useBugly, Class<?> restartClass) {
		mCtx = ctx;
		mPlatform = platform;
		// Stops a second init from saving this handler as its own predecessor, which would make
		// uncaughtException call itself without end.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	public void reset() {
		if (Thread.getDefaultUncaughtExceptionHandler() == this) {
			Thread.setDefaultUncaughtExceptionHandler(mDefaultHandler);
		}
		// Cleared even when some other handler has since replaced this one, so a later direct call
		// forwards nowhere.
		mDefaultHandler = null;
		mCtx = null;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (mCtx != null) {
			saveReport(ex);
		}
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveReport(Throwable ex) {
		StringWriter trace = new StringWriter();
		ex.printStackTrace(new PrintWriter(trace));
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		String report = "time: " + time
				+ "\nplatform: " + mPlatform
				+ "\nversion: " + CommonUtils.getVersion(mCtx) + " " + CommonUtils.getVersionName(mCtx)
				+ "\ndevice: " + Build.MODEL
				+ "\nandroid: " + Build.VERSION.RELEASE
				+ "\n" + trace;
		// The millisecond timestamp keeps two reports written in the same second apart; a failed
		// write is only logged, so the exception is still forwarded.
		File file = new File(mCtx.getFilesDir(), "crash-" + System.currentTimeMillis() + ".log");
		try (FileOutputStream fout = new FileOutputStream(file)) {
			fout.write(report.getBytes("UTF-8"));
		} catch (IOException e) {
			Log.e(TAG, "crash report not written", e);
		}
	}
}
