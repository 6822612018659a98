/*
 * Ties payment outcomes to string codes: failure "0", success "1".
 */
package com.neusoft.healthcarebao.newdto;

public enum PaymentReslutType {
    Fail("0"),
    Success("1");
    public String value;
    PaymentReslutType(String value){
        this.value = value;
    }
}
