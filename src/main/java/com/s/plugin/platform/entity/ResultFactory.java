/*
 * Fixed failure texts for onLoginFailed and onPayFailed; the tests compare against these calls.
 */
package com.s.plugin.platform.entity;

/**
 * 交给游戏的失败结果
 */
public final class ResultFactory {
	private ResultFactory() {
	}
	
	public static String loginFailed() {
		return "login failed";
	}
	
	public static String payFailed() {
		return "pay failed";
	}
}
