package com.huluxia.sdk.pay;

/**
 * Stand-in for the channel SDK's pay result.
 */
public class PayCode {
	private final boolean succ;
	
	public PayCode(boolean succ) {
		this.succ = succ;
	}
	
	public boolean isSucc() {
		return succ;
	}
}
