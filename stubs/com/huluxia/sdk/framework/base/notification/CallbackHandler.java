package com.huluxia.sdk.framework.base.notification;

/**
 * Stand-in for the channel SDK's callback type: its methods annotated with
 * {@link EventNotifyCenter.MessageHandler} receive the messages.
 */
public interface CallbackHandler {
}
