/*
 * Kinds of input a form field can be validated as.
 */
package com.neusoft.healthcarebao;

public enum ValidateUiInputType {
	email,phone,idCard, userName, realName,cardNo,phoneNoHint,realNameNoHint
}
