package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

/**
 * IM成员
 */

public class IMMemberModel implements Serializable {
}
