package com.neusoft.healthcarebao.network.http;

/**
 * Json值接口
 */
public interface JsonValueInterface {

   /**
    * 获取json值
    *
    * @return byte[]
    */
    byte[] getEscapedJsonValue();
}
