package com.neusoft.healthcarebao.util;

/**
 * 界面之间共享的常量状态
 */
public class Constan {

    /**
     * 选中的证件类别：0 身份证，1 其他（IdCardActivity 写入）
     */
    public static int type = 0;
}
