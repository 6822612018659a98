package com.neusoft.healthcarebao.access;

import com.neusoft.healthcarebao.dto.BaseVO;

/**
 * 开门结果：只用到信封里的 msgCode、msg（Jackson 解析）。
 */
public class OpenDoorResp extends BaseVO {
}
