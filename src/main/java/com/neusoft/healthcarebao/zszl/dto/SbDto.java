package com.neusoft.healthcarebao.zszl.dto;

import com.neusoft.healthcarebao.dto.DtoBase;

/**
 * 所选的设备（机器预约）；只用到基类的 name。
 */
public class SbDto extends DtoBase {
}
