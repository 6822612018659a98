/*
 * Keeps the user's in-progress cloud-clinic selections as process-wide static state shared by
 * every caller: department, registration type, schedule, doctor, family member and registration
 * point. Each getter returns the live shared instance, so changes made through it are seen
 * everywhere. Clear resets the whole selection at once.
 */
package com.neusoft.healthcarebao.zszl.dto;

/**
 * 云门诊：选择科室，号别，时段，医生，就诊人记录
 */
public class CloudClinicSelectedDto {
    /**
     * Fields start as empty instances, so the getters return non-null until a setter stores null.
     */
    private static DeptDto deptDto = new DeptDto();
    private static RegTypeDto regTypeDto = new RegTypeDto();
    private static ScheduleDto scheduleDto = new ScheduleDto();
    private static DocDto docDto = new DocDto();
    private static FamilyMemberDto familyMemberDto = new FamilyMemberDto();
    private static RegPointDto regPointDto = new RegPointDto();

    public static DeptDto getDeptDto() {
        return deptDto;
    }

    public static void setDeptDto(DeptDto deptDto) {
        CloudClinicSelectedDto.deptDto = deptDto;
    }

    public static RegTypeDto getRegTypeDto() {
        return regTypeDto;
    }

    public static void setRegTypeDto(RegTypeDto regTypeDto) {
        CloudClinicSelectedDto.regTypeDto = regTypeDto;
    }

    public static ScheduleDto getScheduleDto() {
        return scheduleDto;
    }

    public static void setScheduleDto(ScheduleDto scheduleDto) {
        CloudClinicSelectedDto.scheduleDto = scheduleDto;
    }

    public static FamilyMemberDto getFamilyMemberDto() {
        return familyMemberDto;
    }

    public static void setFamilyMemberDto(FamilyMemberDto familyMemberDto) {
        CloudClinicSelectedDto.familyMemberDto = familyMemberDto;
    }

    public static RegPointDto getRegPointDto() {
        return regPointDto;
    }

    public static void setRegPointDto(RegPointDto regPointDto) {
        CloudClinicSelectedDto.regPointDto = regPointDto;
    }

    /**
     * Replaces all six fields with new empty instances instead of emptying the old ones, so
     * references obtained earlier keep their old data.
     */
    public static void Clear() {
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
        CloudClinicSelectedDto.docDto = docDto;
    }
}
