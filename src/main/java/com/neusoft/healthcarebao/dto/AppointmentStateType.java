/*
 * Appointment states, each carrying the string code stored in its public value field.
 */
package com.neusoft.healthcarebao.dto;

public enum AppointmentStateType
{
	AppointmentSuccess("1"),
	PaySuccess("2"),
	SeeDoctorSuccess("3"),
	ReturnPaySuccess("4"),
	ReturnPayFail("5");

	public String value;

	private AppointmentStateType(String v)
	{
		value = v;
	}
}
