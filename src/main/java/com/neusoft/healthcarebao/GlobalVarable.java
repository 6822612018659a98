/*
 * Holds one public string constant, EXIT_ACTION, set to "exitApp".
 */
package com.neusoft.healthcarebao;

public class GlobalVarable {

	/**
	 * App退出准备处理
	 */
	public static final String EXIT_ACTION = "exitApp";
	
}
