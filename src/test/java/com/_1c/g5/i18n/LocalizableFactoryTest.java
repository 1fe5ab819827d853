/*
 * Checks the factory's proxies against Messages: default strings, arguments formatted into the
 * text, translation by the locale at call time, and IllegalArgumentException for interfaces that
 * break its rules.
 */
package com._1c.g5.i18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

public class LocalizableFactoryTest {

	/**
	 * JUnit makes one instance per test, so this is the locale before that test changes it.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	@Test
	public void givesDefaultStrings() {
		Locale.setDefault(Locale.ENGLISH);
		Messages messages = LocalizableFactory.create(Messages.class);
		assertEquals("Hello", messages.hello());
		assertEquals("3 of 7", messages.count(3, 7));
	}

	@Test
	public void givesTranslationAndFallsBackForMissingKey() {
		// The proxy is made before the locale changes, but the handler reads the default locale on
		// every call, so the German text is expected.
		Messages messages = LocalizableFactory.create(Messages.class);
		Locale.setDefault(Locale.GERMANY);
		assertEquals("Hallo", messages.hello());
		assertEquals("3 of 7", messages.count(3, 7));
	}

	@Localizable
	interface Extending extends Messages {
	}

	@Localizable
	interface NoDefault {
		String hello();
	}

	@Localizable
	interface NotString {
		@DefaultString("1")
		int one();
	}

	@Test
	public void rejectsWrongInterfaces() {
		assertRejected(null, "Interface can't be null.");
		assertRejected(String.class, " isn't interface.");
		assertRejected(Runnable.class, " must be annotated with @Localizable");
		assertRejected(Extending.class, " can't extend other interfaces");
		assertRejected(NoDefault.class, " is not annotated with @DefaultString.");
		assertRejected(NotString.class, " must return java.lang.String.");
	}

	private static void assertRejected(Class<?> itf, String message) {
		String actual = assertThrows(IllegalArgumentException.class, () -> LocalizableFactory.create(itf)).getMessage();
		// Only the message tail of the expected length is compared, so any leading text is
		// ignored.
		assertEquals(message, actual.substring(actual.length() - message.length()));
	}
}
