/*
 * BaseVO response whose read-only String data holds the electronic invoice location returned by
 * the query.
 */
package com.neusoft.healthcarebao.clinicpay.history;

import com.neusoft.healthcarebao.dto.BaseVO;

/**
 * 查询电子发票的应答：data 为发票地址(url)。
 */
public class GetEinvoiceResp extends BaseVO {
    private String data;

    public String getData() {
        return data;
    }
}
