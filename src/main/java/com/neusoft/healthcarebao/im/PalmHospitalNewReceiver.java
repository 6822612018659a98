/*
 * Push-service message receiver that adds nothing to its base class.
 */
package com.neusoft.healthcarebao.im;

import cn.jpush.android.service.JPushMessageReceiver;

public class PalmHospitalNewReceiver extends JPushMessageReceiver {

  public PalmHospitalNewReceiver() {
   super();
  }
}
