/*
 * A serializable carrier for a quick-add family member, passed to the detail screen as the
 * "familyMemberFastVO" intent extra. It is filled by FamilyMemberFastAddActivity from the server
 * data plus the typed card number and password.
 */
package com.neusoft.healthcarebao.appuser;

import java.io.Serializable;

public class FamilyMemberFastVO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The quick-add parsing never sets this field, so it stays null there.
	 */
	public String medicalRecordNo;// 病历号
	public String name;// 姓名
	public String gender;// 性别
	public String dateOfBirth;// 出生日期
	public String address;// 联系地址
	public String phone;// 电话号码
	public String status;// 绑定状态
	public String idCardNo;// 身份证号

	public String hospitalIndexNo;

	public String hospitalCardNo;
	public String cardNo;
	public String cardNoPassword;

	public String paykindCode;

	public String paykindName;

	public String userCode;
	public String userName;
	public String pactCode;

	public String pactName;
	public String mcardNo;

}
