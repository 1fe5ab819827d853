package com._1c.g5.i18n;

import com._1c.g5.i18n.internal.LocalizableInvocationHandler;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * Fabric methods to create {@link Localizable} instances
 */
public class LocalizableFactory {

	/**
	 * Method creates instance of the interface <code>T</code>
	 * @param itf interface annotated with {@link Localizable}
	 * @return instance of the interface <code>T</code>
	 * @throws IllegalArgumentException if interface is null, isn't an interface, extends other interfaces,
	 * isn't annotated with {@link Localizable} or has methods not annotated with {@link DefaultString}
	 * or not returning {@link String}
	 */
	public static <T> T create(final Class<T> itf) {
		// checkInterface either throws IllegalArgumentException or returns true, so invalid input
		// surfaces as an exception.
		if (!checkInterface(itf)) {
			return null;
		}
		
	    InvocationHandler handler = new LocalizableInvocationHandler();
	    
	    // Runs proxy creation with this class's own permissions, so callers without reflection
	    // permissions can still obtain an instance under a security manager.
	    Object proxy = AccessController.doPrivileged(new PrivilegedAction<Object>() {
	        @Override public Object run() {
	            // The proxy is defined in the interface's loader and implements only that
	            // interface.
	            return Proxy.newProxyInstance(
	            		itf.getClassLoader(), new Class[] { itf }, handler);
	        }
	    });
	    
	    return itf.cast(proxy);
	}

	private static boolean checkInterface(Class<?> itf) {
		if (itf == null) {
			throw new IllegalArgumentException("Interface can't be null."); //$NON-NLS-1$
		}
		
		if (!itf.isInterface()) {
			throw new IllegalArgumentException(itf.getName() + " isn't interface."); //$NON-NLS-1$
		}
		
		if (itf.getAnnotation(Localizable.class) == null) {
			throw new IllegalArgumentException(itf.getName() + " must be annotated with @Localizable"); //$NON-NLS-1$
		}
		
		Class<?>[] interfaces = itf.getInterfaces();
		
		// getInterfaces lists only direct superinterfaces, but rejecting them means the interface
		// declares every method itself.
		if (interfaces.length > 0) {
			throw new IllegalArgumentException(itf.getName() + " can't extend other interfaces"); //$NON-NLS-1$
		}
		
		Method[] methods = 
				AccessController.doPrivileged(new PrivilegedAction<Method[]>() {
			        @Override public Method[] run() {
			            return itf.getMethods();
			        }
			    });
		
		// getMethods also returns public static interface methods, so these too need
		// @DefaultString and a String return.
		for (Method method : methods) {
			if (method.getAnnotation(DefaultString.class) == null) {
				throw new IllegalArgumentException("Method " + method.getName() + "() of interface " + itf.getName() //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						+ " is not annotated with @DefaultString."); //$NON-NLS-1$
			}

			if (method.getReturnType() != String.class) {
				throw new IllegalArgumentException("Method " + method.getName() + "() of interface " + itf.getName() //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						+ " must return java.lang.String."); //$NON-NLS-1$
			}
		}
		
		return true;
	}
}
