package com.neusoft.healthcarebao.dto;

/**
 * 只有 msgCode、msg 的应答（如 CanReservation，Gson 解析）。
 */
public class DefaultResponse extends BaseVO {
}
