/*
 * PlatformBase.pay fills orderNo from the game's PayOrder.
 */
package com.s.plugin.platform.entity;

/**
 * 下单结果：渠道支付所用的订单号
 */
public class OrderResult {
	public String orderNo;
}
