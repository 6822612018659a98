/*
 * Declares an empty class whose single method does nothing.
 */
package com.neusoft;

public class TestClass {

	public void test() {
	}

}
