/*
 * Holds one balance string; with no setter, only direct field writes can fill it.
 */
package com.neusoft.healthcarebao.insurance.dto;

/**
 * 医保账户余额（分）。
 */
public class BalanceDto {
    private String balance;

    public String getBalance() {
        return balance;
    }
}
