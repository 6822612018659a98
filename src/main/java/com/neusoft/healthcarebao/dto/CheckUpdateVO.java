/*
 * Each setter stores its argument unchanged, with no parsing or validation. Every value, including
 * the version code and the force-update flag, is kept as text.
 */
package com.neusoft.healthcarebao.dto;

/**
 * 版本检查结果：版本号、最低版本、最新版本及其版本码、更新说明、是否强制更新、下载地址等
 * （CheckUpdateResponse.parseJson 逐项填写）。
 */
public class CheckUpdateVO {
	private String versionId;
	private String minVersion;
	private String lastestVersion;
	/**
	 * Kept as text, so comparing it with an installed version code needs a numeric parse first.
	 */
	private String lastestVersionCode;
	private String updateDetail;
	/**
	 * A text flag; it is not converted to a boolean here.
	 */
	private String isForceUpdate;
	private String versionURL;
	private String deviceType;
	/**
	 * Plain text like the other fields, with no format checked.
	 */
	private String id;
	private String name;

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	public void setMinVersion(String minVersion) {
		this.minVersion = minVersion;
	}

	public void setLastestVersion(String lastestVersion) {
		this.lastestVersion = lastestVersion;
	}

	public void setLastestVersionCode(String lastestVersionCode) {
		this.lastestVersionCode = lastestVersionCode;
	}

	public void setUpdateDetail(String updateDetail) {
		this.updateDetail = updateDetail;
	}

	public void setIsForceUpdate(String isForceUpdate) {
		this.isForceUpdate = isForceUpdate;
	}

	public void setVersionURL(String versionURL) {
		this.versionURL = versionURL;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
