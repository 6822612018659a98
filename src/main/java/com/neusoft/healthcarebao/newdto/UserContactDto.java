package com.neusoft.healthcarebao.newdto;

import com.neusoft.healthcarebao.dto.DtoBase;

/**
 * 用户的联系信息部分；作为请求体提交时用基类的 toJsonObject。
 */
public class UserContactDto extends DtoBase {
}
