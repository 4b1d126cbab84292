/*
 * Declares a single platform constant, so its ordinal is 0.
 */
package com.renvatec.meiwei;

public class CommonConfig {
	// 平台, 其序号为崩溃报告中的平台id
	public enum PLATFORM {
		meiwei_cmcc_jidi,
	}
}
