/* Stand-in for the Huawei HMS SDK (com.huawei.hms, not served by any registry): the failure of an
 * HMS call. The stand-in's getToken does not fail, so nothing here throws it. */
package com.huawei.hms.common;

public class ApiException extends Exception {
}
