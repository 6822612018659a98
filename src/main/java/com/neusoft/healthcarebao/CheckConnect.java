/*
 * Reports a connection unconditionally; the context argument is never read.
 */
package com.neusoft.healthcarebao;

import android.content.Context;

public class CheckConnect {
	
	// 始终视为已连接
	public static boolean isConnect(Context context) {
		return true;
	}

}
