/*
 * Two ways a password can be delivered: mobile or email.
 */
package com.neusoft.healthcarebao;

public enum PwdRecieveType {
	mobile, email
}
