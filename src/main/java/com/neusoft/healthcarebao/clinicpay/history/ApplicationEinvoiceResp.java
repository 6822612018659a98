/*
 * BaseVO response whose read-only String data carries the result of an electronic invoice
 * application.
 */
package com.neusoft.healthcarebao.clinicpay.history;

import com.neusoft.healthcarebao.dto.BaseVO;

/**
 * 申请电子发票的应答：data 为发票号。
 */
public class ApplicationEinvoiceResp extends BaseVO {
    private String data;

    public String getData() {
        return data;
    }
}
