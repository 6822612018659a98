/*
 * Holds a single process-wide registration selection in static fields: an entity name plus
 * department, registration type, schedule, sb, family member and registration point objects. The
 * static block gives each of the six object fields a fresh empty instance. Getters return those
 * instances directly. Callers fill the state through setters or by changing the returned objects,
 * read it back on later screens, and call Clear to start over.
 */
package com.neusoft.healthcarebao.zszl.dto;

public class RegisterMachineSelectedDto {

	/**
	 * Null until setEntityName or Clear runs, and Clear sets it to an empty string, so a check for
	 * "no name" must handle both.
	 */
	private static String entityName;

	private static DeptDto deptDto;

	private static RegTypeDto regTypeDto;

	private static ScheduleDto scheduleDto;

	private static SbDto sbDto;

	private static FamilyMemberDto familyMemberDto;

	private static RegPointDto regPointDto;

	static {
		deptDto = new DeptDto();
		regTypeDto = new RegTypeDto();
		scheduleDto = new ScheduleDto();
		sbDto = new SbDto();
		familyMemberDto = new FamilyMemberDto();
		regPointDto = new RegPointDto();
	}

	public static String getEntityName() {
		return entityName;
	}

	public static void setEntityName(String entityName) {
		RegisterMachineSelectedDto.entityName = entityName;
	}

	/**
	 * Returns the shared instance itself, so edits made through it are seen by every later caller
	 * until a setter or Clear replaces it.
	 */
	public static DeptDto getDeptDto() {
		return deptDto;
	}

	public static void setDeptDto(DeptDto deptDto) {
		RegisterMachineSelectedDto.deptDto = deptDto;
	}

	public static RegTypeDto getRegTypeDto() {
		return regTypeDto;
	}

	public static void setRegTypeDto(RegTypeDto regTypeDto) {
		RegisterMachineSelectedDto.regTypeDto = regTypeDto;
	}

	public static ScheduleDto getScheduleDto() {
		return scheduleDto;
	}

	public static void setScheduleDto(ScheduleDto scheduleDto) {
		RegisterMachineSelectedDto.scheduleDto = scheduleDto;
	}

	public static FamilyMemberDto getFamilyMemberDto() {
		return familyMemberDto;
	}

	public static void setFamilyMemberDto(FamilyMemberDto familyMemberDto) {
		RegisterMachineSelectedDto.familyMemberDto = familyMemberDto;
	}

	public static RegPointDto getRegPointDto() {
		return regPointDto;
	}

	public static void setRegPointDto(RegPointDto regPointDto) {
		RegisterMachineSelectedDto.regPointDto = regPointDto;
	}

	/**
	 * Builds new instances instead of emptying the old ones, so a reference a caller kept from
	 * before Clear still holds the old values.
	 */
	public static void Clear() {
		entityName = "";
		deptDto = new DeptDto();
		regTypeDto = new RegTypeDto();
		scheduleDto = new ScheduleDto();
		sbDto = new SbDto();
		familyMemberDto = new FamilyMemberDto();
		regPointDto = new RegPointDto();
	}

	public static SbDto getSbDto() {
		return sbDto;
	}

	public static void setDocDto(DocDto docDto) {
		RegisterMachineSelectedDto.sbDto = sbDto;
	}


}
