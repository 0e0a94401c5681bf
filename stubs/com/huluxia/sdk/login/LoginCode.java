package com.huluxia.sdk.login;

/**
 * Stand-in for the channel SDK's login result.
 */
public class LoginCode {
	private final boolean succ;
	
	public LoginCode(boolean succ) {
		this.succ = succ;
	}
	
	public boolean isSucc() {
		return succ;
	}
}
