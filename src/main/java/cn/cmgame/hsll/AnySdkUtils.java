/*
 * Gives the game script one static entry point into the Android side, and lets the Java side call
 * back into the script. Calls from the script are forwarded to the activity held in mInstance,
 * which AppActivity.onCreate stores, so none of them may run before that. Results go the other way
 * through the JS_ methods: each one builds a call to an AnySdkUtils.on… script function as text
 * and hands it to exeJs. exeJs queues that text on the Cocos2d-x GL thread. getNetState reads the
 * connection type straight from the system service instead of going through the activity.
 */
package cn.cmgame.hsll;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.cmgame.hsll.data.Config;

import com.renvatec.meiwei.CommonUtils;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AnySdkUtils {
	public static final String TAG = "AnySdkUtils";

	/**
	 * Every forwarding method dereferences this field without a null check, so it must already
	 * hold the running activity.
	 */
	public static AppActivity	mInstance = null;
	
	
    /**
     * The body is empty, so all four flags are accepted and ignored.
     */
    public static void initDevEnv(boolean debugMode, boolean showActionLog, boolean showAllLog, boolean showAnySDKLog) {
    }
    public static void initSDK() {
    	// AppActivity.initSDK answers at once by calling JS_initSdkFinished("1").
    	mInstance.initSDK();
    }
    
    public static void login(String uid)
    {
    	// The activity ignores uid and calls JS_loginFinished("1", null), so the script receives
    	// onSdkLoginFinished("1") with no login info.
    	mInstance.login(uid);
    }

    public static void logout(String session)
    {
    	mInstance.logout(session);
    }
    
    public static void downLoadVersion(String url, int newIntegerVersion)
    {
    	mInstance.downLoadVersion(url, newIntegerVersion);
    }

    public static boolean checkLastLogin(String session)
    {
    	// The activity returns true for every session value.
    	return mInstance.checkLastLogin(session);
    }
    
    public static void showToolBar()
    {
    	mInstance.showToolBar();
    }
    
    public static void hideToolBar()
    {
    	mInstance.hideToolBar();
    }
    
    public static void accountSwitch()
    {
    	mInstance.accountSwitch();
    }
    
    public static void showInterAd()
    {
    	mInstance.showInterAd();
    }
    
    /**
     * This ten-string overload reaches an empty method on the activity, so no payment starts and
     * no result is sent back.
     */
    public static void recharge(String proId, String proName, String price, String count, String roleId, String roleName, String roleLvl, String roleBalance, String svrId, String ext)
    {
    	mInstance.recharge(proId, proName, price, count, roleId, roleName, roleLvl, roleBalance, svrId, ext);
    }
    /**
     * Arguments pass by position, so strItem becomes goodsName on the activity side; only orderId
     * and strItem reach the payment call.
     */
    public static void recharge(String orderId, int iCurrencyAmount, String strItem, int iGoodsNumber, float fOriginalCurrencyAmount, float fCurrencyRatio)
    {
    	mInstance.recharge(orderId, iCurrencyAmount, strItem, iGoodsNumber, fOriginalCurrencyAmount, fCurrencyRatio);
    }
    
    public static void exeJs(final String jsStr)
    {
    	// runOnGLThread only queues the Runnable, so exeJs returns before the script text is
    	// evaluated on the GL thread.
    	mInstance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(jsStr);
			}
    	});
    	
    	// This runs on the caller's thread after the script is queued, on every exeJs call; what
    	// it shows depends on Config.SWITCH_ENV_TEST inside CommonUtils.
    	CommonUtils.toastForTest(mInstance, "test", Config.SWITCH_ENV_TEST);
    }
    public static void enterPlatform()
    {
    	mInstance.enterPlatform();
    }
    public static void shutDown()
    {
    	mInstance.shutDown();
    }
    public static void share(String title, String titleUrl, String site, String siteUrl, String text, String imgPath, String imgUrl, boolean debugMode, String notifyIcon, String notifyTxt, String comment) {
    	mInstance.share(title, titleUrl, site, siteUrl, text, imgPath, imgUrl, debugMode, notifyIcon, notifyTxt, comment);
    }
    
    
    
    public static void onLoginSucc(String uid)
    {
    	mInstance.onLoginSucc(uid);
    }
    
    //1:2g/3g 2:wifi
    public static int getNetState()
    {
    	// The value stays 0 when there is no manager, no active network, or a type other than
    	// mobile or Wi-Fi. For example, an active Wi-Fi link gives TYPE_WIFI and the method
    	// returns 2.
    	int netType = 0;
    	 ConnectivityManager mgr = (ConnectivityManager)mInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
    	 if(null != mgr){
    		NetworkInfo info = mgr.getActiveNetworkInfo();
			if(null != info){
				switch(info.getType()){
				case ConnectivityManager.TYPE_MOBILE:
					netType = 1;
					break;
				case ConnectivityManager.TYPE_WIFI:
					netType = 2;
					break;
				default:
					break;
				}
			}
    	 }
    	return netType;
    }
    public static void JS_setVersionInfo()
    {
    	// Both values are placed inside double quotes. If getVersion gave 12 and getVersionName
    	// gave 1.2, the script would run onSetVersionInfo("12","1.2").
    	exeJs("AnySdkUtils.onSetVersionInfo(\"" + CommonUtils.getVersion(mInstance) + "\",\"" + CommonUtils.getVersionName(mInstance) + "\")");
    }
    
    public static void JS_setOpenKey(String openKey)
    {
    	// Both null and the empty string lead to the call without arguments.
    	if (openKey != null && !openKey.isEmpty())
    	{
    		exeJs("AnySdkUtils.onSetOpenKey(\"" + openKey + "\")");
    	}
    	else
    	{
    		exeJs("AnySdkUtils.onSetOpenKey()");
    	}
    }
    public static void JS_setOpenId(String openId)
    {
    	if (openId != null && !openId.isEmpty())
    	{
    		exeJs("AnySdkUtils.onSetOpenId(\"" + openId + "\")");
    	}
    	else
    	{
    		exeJs("AnySdkUtils.onSetOpenId()");
    	}
    }
    public static void JS_setPfKey(String pfKey)
    {
    	// Only null leads to the call without arguments; an empty pfKey is sent as onSetPfKey("").
    	// JS_setPf, JS_setPayToken, JS_setLoginInfo and JS_setChannel follow the same rule.
    	if(pfKey == null)
    	{
    		exeJs("AnySdkUtils.onSetPfKey()");
    	}
    	else
    	{
    		exeJs("AnySdkUtils.onSetPfKey(\"" + pfKey + "\")");
    	}
    }
    public static void JS_setPf(String pf)
    {
    	if(pf == null)
    	{
    		exeJs("AnySdkUtils.onSetPf()");
    	}
    	else
    	{
    		exeJs("AnySdkUtils.onSetPf(\"" + pf + "\")");
    	}
    }
    public static void JS_setPayToken(String payToken)
    {
    	if(payToken == null)
    	{
    		exeJs("AnySdkUtils.onSetPayToken()");
    	}else
    	{
    		exeJs("AnySdkUtils.onSetPayToken( \"" + payToken + "\")");
    	}
    }
    public static void JS_setLoginInfo(String loginInfo)
    {
    	if(loginInfo == null)
    	{
    		exeJs("AnySdkUtils.onSetLoginInfo()");
    	}
    	else
    	{
    		exeJs("AnySdkUtils.onSetLoginInfo(\"" + loginInfo + "\")");
    	}
    }
    public static void JS_setChannel(String channelName)
    {
    	if(channelName == null)
    	{
    		exeJs("AnySdkUtils.onSetChannel()");
    	}
    	else
    	{
    		exeJs("AnySdkUtils.onSetChannel(\"" + channelName + "\")");
    	}
    }
    
    public static void JS_initSdkFinished(String code)
    {
    	// String concatenation turns a null code into the text "null" inside the quotes.
    	exeJs("AnySdkUtils.onSdkInitFinished(\"" + code + "\")");
    }
    public static void JS_loginFinished(String code, String loginInfo)
    {
    	// The two-argument script call is used only when loginInfo is non-null and non-empty.
    	if ( loginInfo != null && !loginInfo.isEmpty())
    	{
    		exeJs("AnySdkUtils.onSdkLoginFinished(\"" + code + "\",\"" + loginInfo + "\")");
    	}
    	else
    	{
    		exeJs("AnySdkUtils.onSdkLoginFinished(\"" + code + "\")");
    	}
    }
    public static void JS_rechargeFinished(String code)
    {
    	exeJs("AnySdkUtils.onRechargeFinished(\"" + code + "\")");
    }

    /**
     * AppActivity.logout calls this at once, with no arguments.
     */
    public static void JS_logoutFinished() { exeJs("AnySdkUtils.onLogoutFinished()"); }

}
