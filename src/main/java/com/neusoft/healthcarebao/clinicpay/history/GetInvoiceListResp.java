/*
 * Response of the invoice list request: the BaseVO fields plus a list of GetInvoiceListDto, the
 * record type ClinicPaidListNewAdapter displays.
 */
package com.neusoft.healthcarebao.clinicpay.history;

import com.neusoft.healthcarebao.dto.BaseVO;

import java.util.ArrayList;

public class GetInvoiceListResp extends BaseVO {
    private ArrayList<GetInvoiceListDto> data;

    public ArrayList<GetInvoiceListDto> getData() {
        return data;
    }

    public void setData(ArrayList<GetInvoiceListDto> data) {
        this.data = data;
    }
}
