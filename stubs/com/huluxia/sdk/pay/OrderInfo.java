package com.huluxia.sdk.pay;

/**
 * Stand-in for the channel SDK's order.
 */
public class OrderInfo {
	public String subject;
	public String body;
	public String amount;
	public String notifyUrl;
	public String orderNo;
	public String extraParam;
}
