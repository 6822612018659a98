/*
 * An IOException subtype that carries only a detail message, for Base64 data errors.
 */
package com.neusoft.healthcarebao.network.http;

import java.io.IOException;

/**
 * Base64格式化异常
 */
public class Base64DataException extends IOException {

   public Base64DataException(String detailMessage) {
      super(detailMessage);
   }
}
