/*
 * Ties each payment channel to a string code, "0" through "6" in declaration order.
 */
package com.neusoft.healthcarebao.newdto;

public enum PaymentWayType {
    Unionpay("0"),
    Medicare("1"),
    Alipay("2"),
    Tenpay("3"),
    ProvinceMedicare("4"),
    //铁路系统
    RailwayMedicare("5"),
    AlipayClient("6");

    public String value;

    PaymentWayType(String value){
        this.value = value;
    }
}
