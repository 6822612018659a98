/*
 * What a tab view provides: initTab sets it up, and isInited tells whether setup has finished.
 */
package com.neusoft.healthcarebao;

public interface ITabControl {

	void initTab();

	boolean isInited();
}
