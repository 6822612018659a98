/*
 * Ties each client data category to the string code kept in value.
 */
package com.neusoft.healthcarebao.newdto;

public enum ClientDataType {
    Verson("0"),
    Config("1"),
    Hospital("2");
    public String value;
    ClientDataType(String value){
        this.value = value;
    }
}
