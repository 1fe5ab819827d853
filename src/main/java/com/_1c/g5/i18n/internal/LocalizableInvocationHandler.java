package com._1c.g5.i18n.internal;

import com._1c.g5.i18n.DefaultString;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Answers a call to a method of a {@link com._1c.g5.i18n.Localizable} interface with the value of the key
 * named like the method in the interface's resource bundle for the default locale, else with its
 * {@link DefaultString}, formatted with the call's arguments by {@link MessageFormat}
 */
public class LocalizableInvocationHandler implements InvocationHandler {

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		String value = method.getAnnotation(DefaultString.class).value();
		Class<?> itf = method.getDeclaringClass();
		try {
			ResourceBundle bundle = ResourceBundle.getBundle(itf.getName(), Locale.getDefault(), itf.getClassLoader());
			if (bundle.containsKey(method.getName())) {
				value = bundle.getString(method.getName());
			}
		} catch (MissingResourceException e) {
			// no bundle for the interface: the default string stands
		}
		return args == null ? value : MessageFormat.format(value, args);
	}
}
