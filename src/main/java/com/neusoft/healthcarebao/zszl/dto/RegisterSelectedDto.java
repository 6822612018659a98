/*
 * Keeps one process-wide registration selection in static fields: entity name, department,
 * registration type, schedule, doctor, family member and registration point. The static block
 * creates an empty instance for each of the six object fields. Screens can then read and change
 * them without null checks until a setter stores null. All callers share the same objects, and
 * Clear swaps in new empty ones for a fresh selection.
 */
package com.neusoft.healthcarebao.zszl.dto;

public class RegisterSelectedDto {
	/** 机构名称 */
	private static String entityName;
	/** 科室 */
	private static DeptDto deptDto;
	/** 号种 */
	private static RegTypeDto regTypeDto;
	/** 排班 */
	private static ScheduleDto scheduleDto;
	/** 医生 */
	private static DocDto docDto;

	private static FamilyMemberDto familyMemberDto;

	private static RegPointDto regPointDto;

	static {
		deptDto = new DeptDto();
		regTypeDto = new RegTypeDto();
		scheduleDto = new ScheduleDto();
		docDto = new DocDto();
		familyMemberDto = new FamilyMemberDto();
		regPointDto = new RegPointDto();
	}

	/**
	 * Returns null before the first setEntityName or Clear, and an empty string right after Clear.
	 */
	public static String getEntityName() {
		return entityName;
	}

	public static void setEntityName(String entityName) {
		RegisterSelectedDto.entityName = entityName;
	}

	/**
	 * The returned object is the shared one, so changing its fields changes the selection for
	 * every other reader.
	 */
	public static DeptDto getDeptDto() {
		return deptDto;
	}

	public static void setDeptDto(DeptDto deptDto) {
		RegisterSelectedDto.deptDto = deptDto;
	}

	public static RegTypeDto getRegTypeDto() {
		return regTypeDto;
	}

	public static void setRegTypeDto(RegTypeDto regTypeDto) {
		RegisterSelectedDto.regTypeDto = regTypeDto;
	}

	public static ScheduleDto getScheduleDto() {
		return scheduleDto;
	}

	public static void setScheduleDto(ScheduleDto scheduleDto) {
		RegisterSelectedDto.scheduleDto = scheduleDto;
	}

	public static FamilyMemberDto getFamilyMemberDto() {
		return familyMemberDto;
	}

	public static void setFamilyMemberDto(FamilyMemberDto familyMemberDto) {
		RegisterSelectedDto.familyMemberDto = familyMemberDto;
	}

	public static RegPointDto getRegPointDto() {
		return regPointDto;
	}

	public static void setRegPointDto(RegPointDto regPointDto) {
		RegisterSelectedDto.regPointDto = regPointDto;
	}

	/**
	 * Assigns new objects rather than resetting the existing ones, so references obtained earlier
	 * keep their old contents after this call.
	 */
	public static void Clear() {
		entityName = "";
		deptDto = new DeptDto();
		regTypeDto = new RegTypeDto();
		scheduleDto = new ScheduleDto();
		docDto = new DocDto();
		familyMemberDto = new FamilyMemberDto();
		regPointDto = new RegPointDto();
	}

	public static DocDto getDocDto() {
		return docDto;
	}

	public static void setDocDto(DocDto docDto) {
		RegisterSelectedDto.docDto = docDto;
	}

}
