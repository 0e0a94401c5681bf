package com.huluxia.sdk;

/**
 * Stand-in for the channel SDK's event class: the ids of the messages that the stand-in delivers.
 */
public class SdkEvent {
	public static final int ON_LOGIN = 1025;
	public static final int ON_LOGOUT = 1027;
	public static final int ON_PAY = 1033;
}
