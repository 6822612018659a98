/*
 * Marker class that carries the data binding build annotation.
 */
package com.neusoft.sysucc.app.patient;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {

}
