package com.huluxia.sdk.framework.base.notification;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the channel SDK's message center: it delivers a message id with its arguments to
 * every handler method annotated with that id, on the caller's thread.
 */
public class EventNotifyCenter {
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.METHOD)
	public @interface MessageHandler {
		int message();
	}
	
	private static final Map<CallbackHandler, Class<?>> handlers = new LinkedHashMap<CallbackHandler, Class<?>>();
	
	public static synchronized void add(Class<?> eventClass, CallbackHandler handler) {
		handlers.put(handler, eventClass);
	}
	
	public static synchronized void remove(CallbackHandler handler) {
		handlers.remove(handler);
	}
	
	public static void notifyEvent(Class<?> eventClass, int message, Object... args) {
		List<CallbackHandler> receivers = new ArrayList<CallbackHandler>();
		synchronized (EventNotifyCenter.class) {
			for (Map.Entry<CallbackHandler, Class<?>> entry : handlers.entrySet()) {
				if (entry.getValue() == eventClass) {
					receivers.add(entry.getKey());
				}
			}
		}
		for (CallbackHandler handler : receivers) {
			for (Method method : handler.getClass().getDeclaredMethods()) {
				MessageHandler annotation = method.getAnnotation(MessageHandler.class);
				if (annotation == null || annotation.message() != message) {
					continue;
				}
				try {
					method.setAccessible(true);
					method.invoke(handler, args);
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}
