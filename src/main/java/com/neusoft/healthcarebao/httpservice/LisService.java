/*
 * Declares an empty class with no fields or methods.
 */
package com.neusoft.healthcarebao.httpservice;

public class LisService {
}
