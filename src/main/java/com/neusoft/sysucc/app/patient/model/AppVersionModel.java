/*
 * Holds one app version record as plain fields with getters and setters; every value except isOpen
 * is a string, as in the sample above. Being Serializable, an instance can be passed through Java
 * serialization.
 */
package com.neusoft.sysucc.app.patient.model;

import java.io.Serializable;

public class AppVersionModel  implements Serializable {

    /**
     * createTime :
     * forceFlag : 0
     * id : 5
     * url :
     * versionCode : 10
     * versionDetail : 更新日志及最新版本亮点功能描述等
     * versionName :
     * isOpen : false
     */

    private String createTime;
    /**
     * forceFlag stays a string, so code that tests it must compare text such as "0", not an int.
     */
    private String forceFlag;
    private String id;
    private String url;
    /**
     * versionCode is text, so parse it before comparing versions: as strings, "10" sorts before
     * "9".
     */
    private String versionCode;
    private String versionDetail;
    private String versionName;
    /**
     * Defaults to false; its accessors are named isOpen and setOpen.
     */
    private boolean isOpen = false;

    public String getCreateTime() {
        return createTime;
    }

    public String getForceFlag() {
        return forceFlag;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionDetail() {
        return versionDetail;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setForceFlag(String forceFlag) {
        this.forceFlag = forceFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionDetail(String versionDetail) {
        this.versionDetail = versionDetail;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }


}
