/*
 * Hosts the Cocos2d-x game and acts as the platform layer behind AnySdkUtils. onCreate first
 * registers this activity with AnySdkUtils, then initializes AppEngine and writes a preload data
 * file for later reading. Most platform calls are empty or report success straight away through
 * the AnySdkUtils.JS_ callbacks. The six-argument recharge posts a payment to CMCCEngine on the UI
 * thread. The back key opens AppEngine's exit dialog instead of closing the activity.
 */
package cn.cmgame.hsll;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.cmgame.hsll.data.Config;
import cn.cmgame.hsll.engine.AppEngine;
import cn.cmgame.hsll.engine.CMCCEngine;

import com.renvatec.meiwei.IPlatformProtocol;
import com.renvatec.meiwei.VersionControl;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity implements IPlatformProtocol {
	public static final String TAG = "AppActivity";
	
	private long mLastClickBackTime = 0;
	
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// create stencil buffer
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        
        return glSurfaceView;
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // This is set right after super.onCreate, so the AnySdkUtils forwarders can reach this
        // activity.
        AnySdkUtils.mInstance = this;
        
        // 引擎初始化
        AppEngine.sharedInstance().init(this);
        // 将预备的json数据写入文件
        loadDataToFiles();
        
	}
    
    
    public void showInterAd()
    {
    	
    }
    
    /**
     * The result is a one-line JSON object with the keys plat_name, ENV_TEST and api_domain_test.
     * The ENV_TEST key takes its value from Config.SWITCH_LOGIN_TEST.
     */
    public void loadDataToFiles() {
    	
    	// The Config values are written as quoted strings.
    	String data = "{\"plat_name\":\"" + Config.PLAT_NAME + "\""
    			+ ",\"ENV_TEST\":\"" + Config.SWITCH_LOGIN_TEST + "\""
    			+ ",\"api_domain_test\":\"" + Config.SWITCH_API_DOMAIN_TEST + "\""
    			+ "}";
    	
    	
    	
		String fileName = "hsll_preload_data.txt" ;
		// MODE_PRIVATE replaces the file on each launch, and try-with-resources closes the stream.
		// Errors are only printed, so startup goes on even if the file was not written.
		try (FileOutputStream fout = openFileOutput(fileName, Context.MODE_PRIVATE )) {
			fout.write(data.getBytes());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
		e.printStackTrace();
		}
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键时显示退出对话框
		boolean ret = false;
		// Returning true consumes the back key, so the default back handling never runs for it;
		// every other key goes to the superclass.
		if ( keyCode == KeyEvent.KEYCODE_BACK) {
			AppEngine.sharedInstance().showExitDialog();
			ret = true;
		}
		else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	


	@Override
	public void downLoadVersion(String url, int newIntegerVersion) {
		VersionControl.getInstance().update(url, newIntegerVersion);
	}

	@Override
	public void initSDK() {
		// Success is reported without contacting any SDK.
		AnySdkUtils.JS_initSdkFinished("1");
	}

	@Override
	public boolean checkLastLogin(String session) {
		return true;
	}

	@Override
	public void login(String uid) {
		AnySdkUtils.JS_loginFinished("1", null);
	}

	@Override
	public void logout(String session) {
		AnySdkUtils.JS_logoutFinished();
	}

	/**
	 * Called from AnySdkUtils.recharge by position: orderId→orderId, iCurrencyAmount→goodsId,
	 * strItem→goodsName, iGoodsNumber→goodsCount, fOriginalCurrencyAmount→goodsPrice and
	 * fCurrencyRatio→goodsOrgPrice.
	 */
	@Override
	public void recharge(final String orderId, int goodsId,	final String goodsName, int goodsCount, float goodsPrice, float goodsOrgPrice) {
		// Only orderId and goodsName reach pay. No result is sent back to the script here.
		runOnUiThread(		// 在主线程中调用sdk
				new Runnable() {
					@Override
					public void run() {
						// CMCC
						CMCCEngine.getInstance().pay(orderId, goodsName);
					}
				});
	}

	/**
	 * Empty, so the ten-string recharge from the script does nothing.
	 */
	@Override
	public void recharge(String proId, String proName, String price,String count, String roleId, String roleName, String roleLvl,
			String roleBalance, String svrId, String ext) {
	}

	@Override
	public void showToolBar() {
	}

	@Override
	public void hideToolBar() {
	}

	@Override
	public void accountSwitch() {
	}
	
	@Override
	public void enterPlatform() {
		
	}
	

	@Override
	public void share(String title, String titleUrl, String site, String siteUrl, String text, String imgPath, String imgUrl, boolean debugMode, String notifyIcon, String notifyTxt, String comment) {
		
	}
	

	@Override
	public void shutDown() {
		// Shutdown is handed over to AppEngine.
		AppEngine.sharedInstance().shutDown();
		
	}

	@Override
	public void onLoginSucc(String uid) {
		
	}
	
}
