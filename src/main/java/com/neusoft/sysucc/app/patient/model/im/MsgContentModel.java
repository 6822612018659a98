/*
 * Holds the content of one message as a flat set of optional values, with plain getters and
 * setters and no checks. Most values are Strings, including many that read like sizes, dimensions,
 * durations or coordinates, so nothing here parses them or checks their range. Only fileSize and
 * second are primitives, and they start at 0 instead of null. Unset String fields read as null.
 * The image list is kept by reference, so the setter, the getter and any other holder of the list
 * all share one object.
 */
package com.neusoft.sysucc.app.patient.model.im;

import java.io.Serializable;
import java.util.ArrayList;

public class MsgContentModel implements Serializable {
	private String data;
	private String desc;
	private String downloadFlag;
	private String ext;
	private String fileName;
	/**
	 * A primitive long, so an object whose size was never set reads as 0 and cannot be told apart
	 * from one set to 0.
	 */
	private long fileSize;
	private String imageFormat;
	/**
	 * Null until set; it is a concrete ArrayList, so callers must pass that type rather than any
	 * List.
	 */
	private ArrayList<ImageInfoArrayModel> imageInfoArray;
	private String index;
	/**
	 * Latitude and longitude are stored as text with no range or number check, so values such as
	 * "abc" are kept as given.
	 */
	private String latitude;
	private String localThumbUrl;
	private String localUrl;
	private String longitude;
	/**
	 * Unlike videoSecond, which is a String, this is an int that defaults to 0 when never set.
	 */
	private int second;
	/**
	 * This value and the thumb and video sizes and dimensions below are Strings, so they are
	 * compared and stored as text, not as numbers.
	 */
	private String size;
	private String sound;
	private String text;
	private String thumbDownloadFlag;
	private String thumbFormat;
	private String thumbHeight;
	private String thumbSize;
	private String thumbUrl;
	private String thumbWidth;
	private String url;
	private String uuid;
	private String videoDownloadFlag;
	private String videoFormat;
	private String videoSecond;
	private String videoSize;
	private String videoUrl;
	public String getData() {
		return data;
	}
	public String getDesc() {
		return desc;
	}
	public String getDownloadFlag() {
		return downloadFlag;
	}
	public String getExt() {
		return ext;
	}
	public String getFileName() {
		return fileName;
	}
	public long getFileSize() {
		return fileSize;
	}
	public String getImageFormat() {
		return imageFormat;
	}
	/**
	 * Returns the stored list itself, so adding or removing items through the result changes this
	 * object's content.
	 */
	public ArrayList<ImageInfoArrayModel> getImageInfoArray() {
		return imageInfoArray;
	}
	public String getIndex() {
		return index;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getLocalThumbUrl() {
		return localThumbUrl;
	}
	public String getLocalUrl() {
		return localUrl;
	}
	public String getLongitude() {
		return longitude;
	}
	public int getSecond() {
		return second;
	}
	public String getSize() {
		return size;
	}
	public String getSound() {
		return sound;
	}
	public String getText() {
		return text;
	}
	public String getThumbDownloadFlag() {
		return thumbDownloadFlag;
	}
	public String getThumbFormat() {
		return thumbFormat;
	}
	public String getThumbHeight() {
		return thumbHeight;
	}
	public String getThumbSize() {
		return thumbSize;
	}
	public String getThumbUrl() {
		return thumbUrl;
	}
	public String getThumbWidth() {
		return thumbWidth;
	}
	public String getUrl() {
		return url;
	}
	public String getUuid() {
		return uuid;
	}
	public String getVideoDownloadFlag() {
		return videoDownloadFlag;
	}
	public String getVideoFormat() {
		return videoFormat;
	}
	public String getVideoSecond() {
		return videoSecond;
	}
	public String getVideoSize() {
		return videoSize;
	}
	public String getVideoUrl() {
		return videoUrl;
	}
	public void setData(String data) {
		this.data = data;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setDownloadFlag(String downloadFlag) {
		this.downloadFlag = downloadFlag;
	}
	public void setExt(String ext) {
		this.ext = ext;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	/**
	 * Any long is accepted, including negative values; nothing here checks it.
	 */
	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}
	public void setImageFormat(String imageFormat) {
		this.imageFormat = imageFormat;
	}
	/**
	 * Keeps the caller's list rather than a copy, so later changes the caller makes to that list
	 * show up here.
	 */
	public void setImageInfoArray(ArrayList<ImageInfoArrayModel> imageInfoArray) {
		this.imageInfoArray = imageInfoArray;
	}
	public void setIndex(String index) {
		this.index = index;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLocalThumbUrl(String localThumbUrl) {
		this.localThumbUrl = localThumbUrl;
	}
	public void setLocalUrl(String localUrl) {
		this.localUrl = localUrl;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	/**
	 * Any int is stored, including negative values.
	 */
	public void setSecond(int second) {
		this.second = second;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public void setSound(String sound) {
		this.sound = sound;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setThumbDownloadFlag(String thumbDownloadFlag) {
		this.thumbDownloadFlag = thumbDownloadFlag;
	}
	public void setThumbFormat(String thumbFormat) {
		this.thumbFormat = thumbFormat;
	}
	public void setThumbHeight(String thumbHeight) {
		this.thumbHeight = thumbHeight;
	}
	public void setThumbSize(String thumbSize) {
		this.thumbSize = thumbSize;
	}
	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}
	public void setThumbWidth(String thumbWidth) {
		this.thumbWidth = thumbWidth;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public void setVideoDownloadFlag(String videoDownloadFlag) {
		this.videoDownloadFlag = videoDownloadFlag;
	}
	public void setVideoFormat(String videoFormat) {
		this.videoFormat = videoFormat;
	}
	public void setVideoSecond(String videoSecond) {
		this.videoSecond = videoSecond;
	}
	public void setVideoSize(String videoSize) {
		this.videoSize = videoSize;
	}
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
	
	
	
	
	
	
	
}
