package com.neusoft.healthcarebao.newappuser.models;

import com.neusoft.healthcarebao.dto.BaseVO;

/**
 * 只用到信封 msgCode、msg 的应答（Jackson 解析）。
 */
public class AddFamilyMemberNewResp extends BaseVO {
}
