/*
 * Declares the operations an implementing platform activity must provide: SDK setup and shutdown,
 * account login and session checks, purchases, version download, toolbar display, platform entry
 * and sharing.
 */
package com.renvatec.meiwei;

/**
 * What a platform's activity offers the script side through AnySdkUtils.
 */
public interface IPlatformProtocol {
	public void initSDK();
	public void login(String uid);
	public void logout(String session);
	public boolean checkLastLogin(String session);
	/**
	 * There are two recharge forms: this one has numeric goods fields, and the next passes every
	 * value as a string, along with role and server data.
	 */
	public void recharge(String orderId, int goodsId, String goodsName, int goodsCount, float goodsPrice, float goodsOrgPrice);
	public void recharge(String proId, String proName, String price, String count, String roleId, String roleName, String roleLvl, String roleBalance, String svrId, String ext);
	public void downLoadVersion(String url, int newIntegerVersion);
	public void showToolBar();
	public void hideToolBar();
	public void accountSwitch();
	public void enterPlatform();
	public void share(String title, String titleUrl, String site, String siteUrl, String text, String imgPath, String imgUrl, boolean debugMode, String notifyIcon, String notifyTxt, String comment);
	public void shutDown();
	public void onLoginSucc(String uid);
}
