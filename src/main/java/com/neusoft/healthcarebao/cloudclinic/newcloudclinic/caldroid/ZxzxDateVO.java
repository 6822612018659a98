/*
 * Holds one appointment slot record as a plain serializable bean: a date, a period name, start and
 * end times, several counts and flag values, plus a selection flag and a second id. Every record
 * field is a String, so callers must parse counts and flags themselves. No member here checks,
 * converts or derives anything, and each getter returns exactly what its setter stored, or null if
 * it was never set.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic.caldroid;

import java.io.Serializable;

public class ZxzxDateVO implements Serializable{
	/**
	 * Java serialization compares this value when reading an instance back, so changing it makes
	 * streams written with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String Id;
	private String ResGroupID;
	private String AppointDate;
	private String AppointPeriodName;
	private String StartTime;
	private String EndTime;
	private String ProvideServiceMark;
	/**
	 * Counts such as this one are kept as text, so a value like "12" must be parsed by whoever
	 * reads it; null or non-numeric text is passed through unchanged.
	 */
	private String ProvideCount;
	private String UseCount;
	private String Counter;
	private String EndCount;
	private String IsAllocateLimit;
	private String AllocateLimitCount;
	private String IsRecommend;
	private String IsAppointTimeFull;
	private String InAppointCount;
	private String OutAppointCount;
	
	/**
	 * The only non-String field: it defaults to false until setSelect is called, while the String
	 * fields default to null.
	 */
	private boolean isSelect;
	private String IdReq;

	/**
	 * Because the accessors are named isSelect and setSelect, JavaBean rules name this boolean
	 * property select, not isSelect.
	 */
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	public String getIdReq() {
		return IdReq;
	}
	public void setIdReq(String idReq) {
		IdReq = idReq;
	}
	public String getId() {
		return Id;
	}
	/**
	 * The lowercase parameter does not shadow the capitalized field, so the plain assignment
	 * writes the field; the other setters rely on the same difference.
	 */
	public void setId(String id) {
		Id = id;
	}
	public String getResGroupID() {
		return ResGroupID;
	}
	public void setResGroupID(String resGroupID) {
		ResGroupID = resGroupID;
	}
	public String getAppointDate() {
		return AppointDate;
	}
	public void setAppointDate(String appointDate) {
		AppointDate = appointDate;
	}
	public String getAppointPeriodName() {
		return AppointPeriodName;
	}
	public void setAppointPeriodName(String appointPeriodName) {
		AppointPeriodName = appointPeriodName;
	}
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public String getProvideServiceMark() {
		return ProvideServiceMark;
	}
	public void setProvideServiceMark(String provideServiceMark) {
		ProvideServiceMark = provideServiceMark;
	}
	public String getProvideCount() {
		return ProvideCount;
	}
	public void setProvideCount(String provideCount) {
		ProvideCount = provideCount;
	}
	public String getUseCount() {
		return UseCount;
	}
	public void setUseCount(String useCount) {
		UseCount = useCount;
	}
	public String getCounter() {
		return Counter;
	}
	public void setCounter(String counter) {
		Counter = counter;
	}
	public String getEndCount() {
		return EndCount;
	}
	public void setEndCount(String endCount) {
		EndCount = endCount;
	}
	public String getIsAllocateLimit() {
		return IsAllocateLimit;
	}
	public void setIsAllocateLimit(String isAllocateLimit) {
		IsAllocateLimit = isAllocateLimit;
	}
	public String getAllocateLimitCount() {
		return AllocateLimitCount;
	}
	public void setAllocateLimitCount(String allocateLimitCount) {
		AllocateLimitCount = allocateLimitCount;
	}
	public String getIsRecommend() {
		return IsRecommend;
	}
	public void setIsRecommend(String isRecommend) {
		IsRecommend = isRecommend;
	}
	public String getIsAppointTimeFull() {
		return IsAppointTimeFull;
	}
	public void setIsAppointTimeFull(String isAppointTimeFull) {
		IsAppointTimeFull = isAppointTimeFull;
	}
	public String getInAppointCount() {
		return InAppointCount;
	}
	public void setInAppointCount(String inAppointCount) {
		InAppointCount = inAppointCount;
	}
	public String getOutAppointCount() {
		return OutAppointCount;
	}
	public void setOutAppointCount(String outAppointCount) {
		OutAppointCount = outAppointCount;
	}
	
	
	

}
