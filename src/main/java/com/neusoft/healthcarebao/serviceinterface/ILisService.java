/*
 * Declares an empty public class with no fields or methods.
 */
package com.neusoft.healthcarebao.serviceinterface;

public class ILisService {
}
