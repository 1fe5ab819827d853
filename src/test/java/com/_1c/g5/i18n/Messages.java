/*
 * Sample for the factory tests: one plain string, one with two arguments.
 */
package com._1c.g5.i18n;

@Localizable
public interface Messages {

	@DefaultString("Hello")
	String hello();

	@DefaultString("{0} of {1}")
	String count(int done, int total);
}
