package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.zszl.dto.BalanceDto;
import com.neusoft.healthcarebao.zszl.dto.QueryCardTradeListDto;
import com.neusoft.healthcarebao.zszl.dto.QueryInpatientFeeItemListDto;
import com.neusoft.healthcarebao.zszl.dto.QueryInpatientSpendListDto;
import com.neusoft.healthcarebao.zszl.dto.QueryOutpatientFeeItemListDto;
import com.neusoft.healthcarebao.zszl.dto.QueryOutpatientSpendListDto;

import java.util.List;

/**
 * 功能：门诊、住院交易信息查询、卡片余额查询、交易记录查询接口
 */
public interface IFinanceService {
    /**
     * 功能：门诊交易信息查询
     *
     * @param patientId
     * @return
     */
    public ResultDto<List<QueryOutpatientSpendListDto>> QueryOutpatientSpendList(String patientId) throws NetworkException;

    /**
     * 功能：住院交易信息查询
     *
     * @param patientId
     * @return
     */
    public ResultDto<List<QueryInpatientSpendListDto>> QueryInpatientSpendList(String patientId) throws NetworkException;

    /**
     * 功能：卡片余额查询
     *
     * @param cardNo
     * @return
     */
    public ResultDto<BalanceDto> GetCardBalance(String cardNo) throws NetworkException;

    /**
     * 功能：多卡片交易记录查询
     *
     * @param list
     * @return
     */
    public ResultDto<List<QueryCardTradeListDto>> GetCardInfo(String list) throws NetworkException;

    /**
     * 门诊费用清单接口
     *
     * @return
     */
    public ResultDto<List<QueryOutpatientFeeItemListDto>> QueryOutpatientFeeItemList(String patientId, String type,
                                                                                     String page) throws NetworkException;

    /**
     * 住院费用清单接口
     *
     * @return
     */
    public ResultDto<List<QueryInpatientFeeItemListDto>> QueryInpatientFeeItemList(String patientId, String type)
            throws NetworkException;

}
