/*
 * The game fills this; PlatformBase.pay keeps it and forwards only orderNo.
 */
package com.s.plugin.platform.entity;

/**
 * 游戏发起的支付订单
 */
public class PayOrder {
	public String productName;	// 商品名字
	public String productDesc;	// 商品描述
	public int amount;			// 支付金额
	public String orderNo;		// 游戏自己的订单号
}
