package com.neusoft.healthcarebao.newdto;

import com.neusoft.healthcarebao.dto.DtoBase;

/**
 * 用户的自然信息部分；序列化时用基类的 toJsonObject。
 */
public class UserNatureDto extends DtoBase {
}
