/*
 * Ties each user role to the string code kept in value.
 */
package com.neusoft.healthcarebao.newdto;

public enum UserType {
    Patient("1"),Doctor("2"),Nurse("3"),HospitalManager("4");
    //用户类型，1患者;2医师;3护士;4医院管理员
    public String value;
    UserType(String value){
        this.value = value;
    }
}
