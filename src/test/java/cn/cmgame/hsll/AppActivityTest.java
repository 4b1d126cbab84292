/*
 * Robolectric tests for the game activity. Each test starts from the launcher intent, follows the
 * forwarding activity into AppActivity, and drives it through key presses, AnySdkUtils calls and
 * dialog clicks. What the game script receives is read back from the log the bridge writes under
 * its tag. Toasts, dialogs, started activities, broadcasts and process kills are read from
 * Robolectric shadows. tearDown resets AppEngine, which the last test shows clears its context and
 * handler and removes the crash handler.
 */
package cn.cmgame.hsll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import cn.cmgame.billing.api.GameInterface;
import cn.cmgame.billing.api.GameOpenActivity;
import cn.cmgame.hsll.engine.AppEngine;

import com.renvatec.meiwei.CrashHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	private Application mApp;
	private AppActivity mAct;

	@Before
	public void setUp() {
		mApp = RuntimeEnvironment.getApplication();
		mAct = launch();
	}

	@After
	public void tearDown() {
		AppEngine.sharedInstance().reset();
	}

	/** Starts the app as a launcher does and follows GameOpenActivity into the activity it names. */
	private AppActivity launch() {
		// The launch intent resolves to GameOpenActivity, which must start the activity named by
		// g_class_name and finish; the asserts pin that name to AppActivity.
		Intent main = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
		GameOpenActivity open = Robolectric.buildActivity(GameOpenActivity.class, main).setup().get();
		assertTrue(open.isFinishing());
		Intent next = shadowOf(mApp).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(AppActivity.class, next).setup().get();
	}

	/** What the game was last told through evalString. */
	private static String lastScript() {
		// Runs queued main-looper work first, since runOnGLThread posts script calls there instead
		// of evaluating them at once.
		idle();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG);
		// Returns null when nothing has been logged yet, otherwise the newest message.
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks a button of the newest dialog, then drains the looper so that posts made by the click
	 * run.
	 */
	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	private void assertShutDown() {
		assertTrue(mAct.isFinishing());
		// The kill must come from a posted task, not from the call itself: it is absent before the
		// looper advances and present after one simulated second.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void launchSetsUpTheGame() throws Exception {
		// Launch must register the activity with AnySdkUtils and make the crash handler the
		// default.
		assertEquals(mAct, AnySdkUtils.mInstance);
		assertEquals(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		// The preload data file written at launch must hold exactly this JSON.
		assertEquals("{\"plat_name\":\"PLAT_CMCC\",\"ENV_TEST\":\"0\",\"api_domain_test\":\"0\"}",
				new String(Files.readAllBytes(new File(mAct.getFilesDir(), "hsll_preload_data.txt").toPath()), "UTF-8"));
		List<Intent> sent = shadowOf(mApp).getBroadcastIntents();
		// The shortcut broadcast is expected to be the newest one sent.
		Intent shortcut = sent.get(sent.size() - 1);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals("hsll", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent.ShortcutIconResource icon = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		assertEquals(mApp.getResources().getResourceName(R.drawable.icon), icon.resourceName);
		Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		// The shortcut opens the forwarding launcher activity, not AppActivity directly.
		assertEquals(GameOpenActivity.class.getName(), target.getComponent().getClassName());
	}

	@Test
	public void backKeyAsksBeforeExit() {
		// Back returns true and opens the exit dialog; the negative button cancels with a toast,
		// and the positive button shuts down.
		assertTrue(mAct.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("取消", ShadowToast.getTextOfLatestToast());
		assertFalse(mAct.isFinishing());

		mAct.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click(AlertDialog.BUTTON_POSITIVE);
		assertShutDown();
	}

	@Test
	public void otherKeysGoToDefaultHandling() {
		// Any key other than back returns false so the framework handles it, and no dialog
		// appears.
		assertFalse(mAct.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void scriptShutDown() {
		AnySdkUtils.shutDown();
		assertShutDown();
	}

	@Test
	public void initLoginLogout() {
		// Each callback is checked right after its call, since lastScript only sees the newest
		// message.
		AnySdkUtils.initSDK();
		assertEquals("AnySdkUtils.onSdkInitFinished(\"1\")", lastScript());
		AnySdkUtils.login("uid");
		assertEquals("AnySdkUtils.onSdkLoginFinished(\"1\")", lastScript());
		assertTrue(AnySdkUtils.checkLastLogin("session"));
		AnySdkUtils.logout("session");
		assertEquals("AnySdkUtils.onLogoutFinished()", lastScript());
	}

	@Test
	public void rechargeReportsEachBillingResult() {
		// The last case is the stand-in's own unpaid answer, so it is left as it was.
		Object[][] cases = { { 1, "购买成功", "1" }, { 3, "购买道具取消", "0" }, { 2, "购买失败", "0" } };
		// Result codes map to a toast text and a recharge flag: 1 gives "1", while 3 and 2 give
		// "0".
		for (Object[] c : cases) {
			GameInterface.setResultForTest((Integer) c[0]);
			AnySdkUtils.recharge("order", 6, "item001", 1, 6f, 10f);
			assertEquals(c[1], ShadowToast.getTextOfLatestToast());
			assertEquals("AnySdkUtils.onRechargeFinished(\"" + c[2] + "\")", lastScript());
		}
	}

	@Test
	public void versionNotNewerDoesNothing() {
		// Offer 1 equals the installed version code 1, so no dialog appears and the URL is never
		// opened.
		AnySdkUtils.downLoadVersion("http://127.0.0.1:1/app.apk", 1);
		idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void newerVersionDeclinedEndsTheApp() {
		// Version 2 is newer, so the dialog shows; declining must shut the app down.
		AnySdkUtils.downLoadVersion("http://127.0.0.1:1/app.apk", 2);
		idle();
		click(AlertDialog.BUTTON_NEGATIVE);
		assertShutDown();
	}

	@Test
	public void newerVersionAcceptedDownloadsAndInstalls() throws Exception {
		final byte[] apk = "apk bytes".getBytes("UTF-8");
		// Port 0 lets the system pick a free port, which is read back below to build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/app.apk", exchange -> {
			exchange.sendResponseHeaders(200, apk.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(apk);
			}
		});
		server.start();
		try {
			AnySdkUtils.downLoadVersion("http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk", 2);
			idle();
			click(AlertDialog.BUTTON_POSITIVE);
			Intent install = null;
			// The download runs on its own thread, so this polls up to 200 times at 25 ms each (5
			// s) for the posted install intent.
			for (int i = 0; i < 200 && install == null; i++) {
				Thread.sleep(25);
				idle();
				install = shadowOf(mApp).getNextStartedActivity();
			}
			assertNotNull(install);
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
			// The file at the intent's path must hold exactly the served bytes.
			assertEquals("apk bytes", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
			// Accepting an update keeps the activity running.
			assertFalse(mAct.isFinishing());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void netStateByNetworkType() {
		ConnectivityManager mgr = (ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Mobile maps to 1, Wi-Fi to 2 and ethernet to 0; no active network also gives 0.
		int[][] cases = { { ConnectivityManager.TYPE_MOBILE, 1 }, { ConnectivityManager.TYPE_WIFI, 2 }, { ConnectivityManager.TYPE_ETHERNET, 0 } };
		for (int[] c : cases) {
			shadowOf(mgr).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.CONNECTED, c[0], 0, true, NetworkInfo.State.CONNECTED));
			assertEquals(c[1], AnySdkUtils.getNetState());
		}
		shadowOf(mgr).setActiveNetworkInfo(null);
		assertEquals(0, AnySdkUtils.getNetState());
	}

	@Test
	public void versionInfoFromManifest() {
		AnySdkUtils.JS_setVersionInfo();
		// Version code 1 and version name 1.0 are passed as two quoted strings.
		assertEquals("AnySdkUtils.onSetVersionInfo(\"1\",\"1.0\")", lastScript());
	}

	@Test
	public void scriptStringsWithNullAndEmptyCases() {
		// Pins each setter's empty-value rule: open key, open id and the others treat empty like
		// null and omit the argument. Pf key omits it only for null and passes "" quoted, and pay
		// token keeps a space before its argument.
		AnySdkUtils.JS_setOpenKey(null);
		assertEquals("AnySdkUtils.onSetOpenKey()", lastScript());
		AnySdkUtils.JS_setOpenKey("");
		assertEquals("AnySdkUtils.onSetOpenKey()", lastScript());
		AnySdkUtils.JS_setOpenKey("k");
		assertEquals("AnySdkUtils.onSetOpenKey(\"k\")", lastScript());
		AnySdkUtils.JS_setOpenId("");
		assertEquals("AnySdkUtils.onSetOpenId()", lastScript());
		AnySdkUtils.JS_setOpenId("i");
		assertEquals("AnySdkUtils.onSetOpenId(\"i\")", lastScript());
		AnySdkUtils.JS_setPfKey(null);
		assertEquals("AnySdkUtils.onSetPfKey()", lastScript());
		AnySdkUtils.JS_setPfKey("");
		assertEquals("AnySdkUtils.onSetPfKey(\"\")", lastScript());
		AnySdkUtils.JS_setPf(null);
		assertEquals("AnySdkUtils.onSetPf()", lastScript());
		AnySdkUtils.JS_setPf("p");
		assertEquals("AnySdkUtils.onSetPf(\"p\")", lastScript());
		AnySdkUtils.JS_setPayToken(null);
		assertEquals("AnySdkUtils.onSetPayToken()", lastScript());
		AnySdkUtils.JS_setPayToken("t");
		assertEquals("AnySdkUtils.onSetPayToken( \"t\")", lastScript());
		AnySdkUtils.JS_setLoginInfo(null);
		assertEquals("AnySdkUtils.onSetLoginInfo()", lastScript());
		AnySdkUtils.JS_setLoginInfo("l");
		assertEquals("AnySdkUtils.onSetLoginInfo(\"l\")", lastScript());
		AnySdkUtils.JS_setChannel(null);
		assertEquals("AnySdkUtils.onSetChannel()", lastScript());
		AnySdkUtils.JS_setChannel("c");
		assertEquals("AnySdkUtils.onSetChannel(\"c\")", lastScript());
		// Init passes null through as the text "null" instead of dropping it, while login drops an
		// empty second argument.
		AnySdkUtils.JS_initSdkFinished(null);
		assertEquals("AnySdkUtils.onSdkInitFinished(\"null\")", lastScript());
		AnySdkUtils.JS_loginFinished("1", "info");
		assertEquals("AnySdkUtils.onSdkLoginFinished(\"1\",\"info\")", lastScript());
		AnySdkUtils.JS_loginFinished("1", "");
		assertEquals("AnySdkUtils.onSdkLoginFinished(\"1\")", lastScript());
		AnySdkUtils.JS_rechargeFinished("0");
		assertEquals("AnySdkUtils.onRechargeFinished(\"0\")", lastScript());
		AnySdkUtils.JS_logoutFinished();
		assertEquals("AnySdkUtils.onLogoutFinished()", lastScript());
	}

	@Test
	public void crashIsReportedThenHandedOn() throws Exception {
		// The array lets the lambda record the forwarded exception.
		final Throwable[] handedOn = new Throwable[1];
		// The engine is reset and a recording handler installed before relaunching, so the crash
		// handler saves that recorder as its predecessor.
		AppEngine.sharedInstance().reset();
		Thread.UncaughtExceptionHandler earlier = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn[0] = ex);
		try {
			mAct = launch();
			Thread crashing = new Thread(() -> {
				throw new IllegalStateException("boom");
			});
			crashing.start();
			// join waits until the handler has run on the crashing thread, so the report file and
			// the forwarded exception exist before the asserts.
			crashing.join();
			assertEquals("boom", handedOn[0].getMessage());
			File[] reports = mAct.getFilesDir().listFiles((dir, name) -> name.startsWith("crash-"));
			assertEquals(1, reports.length);
			String report = new String(Files.readAllBytes(reports[0].toPath()), "UTF-8");
			// The report must show platform 0, and version code 1 followed by name 1.0.
			assertTrue(report.contains("platform: 0"));
			assertTrue(report.contains("version: 1 1.0"));
			assertTrue(report.contains("IllegalStateException: boom"));
		} finally {
			AppEngine.sharedInstance().reset();
			// Restores the runner's handler so later tests are unaffected.
			Thread.setDefaultUncaughtExceptionHandler(earlier);
		}
	}

	@Test
	public void resetLetsGoOfTheActivity() {
		AppEngine.sharedInstance().reset();
		// After reset the engine holds no activity and no crash handler; calling the handler
		// directly then writes no report, since it no longer has a context.
		assertNull(AppEngine.sharedInstance().getContext());
		assertNull(AppEngine.sharedInstance().getHandler());
		assertFalse(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
		CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("after reset"));
		assertEquals(0, mAct.getFilesDir().listFiles((dir, name) -> name.startsWith("crash-")).length);
	}
}
