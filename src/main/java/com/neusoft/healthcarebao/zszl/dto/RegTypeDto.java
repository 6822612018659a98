package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;

/**
 * 所选的号别（挂号类型）；只用到基类的 id、name。
 */
public class RegTypeDto extends DtoBase {
}
