/*
 * Holds one doctor's profile and schedule details, built either from a SOAP object by parse or
 * from JSON by getJsonValue, which the DtoBase string parsers call. The JSON path accepts several
 * alternative keys for the same field and reads them in a fixed order, so a later key overwrites
 * an earlier one when both are present. Several JSON values are skipped when they are the literal
 * text "null", so those fields keep their previous value.
 */
package com.neusoft.healthcarebao.dto;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class ViewDoctorInfoDto extends DtoBase {

	/**
	 * Defaults to false and is set only from collectedFlag in the JSON path.
	 */
	private boolean isFavorited;

	public boolean isFavorited() {
		return isFavorited;
	}

	public void setFavorited(boolean isFavorited) {
		this.isFavorited = isFavorited;
	}
	
	private String departmentRid;

	public String getDepartmentRid() {
		return departmentRid;
	}

	public void setDepartmentRid(String departmentRid) {
		this.departmentRid = departmentRid;
	}
	
	private String doctorOutPatientInfo;

	/**
	 * The accessor names differ from the field name. The field is filled from the JSON key
	 * IntroduceOutPatientInfo.
	 */
	public String getIntroduceOutPatientInfo() {
		return doctorOutPatientInfo;
	}

	public void setIntroduceOutPatientInfo(String doctorOutPatientInfo) {
		this.doctorOutPatientInfo = doctorOutPatientInfo;
	}
	private String introduceExpert;

	public String getIntroduceExpert() {
		return introduceExpert;
	}

	public void setIntroduceExpert(String doctorExpert) {
		this.introduceExpert = doctorExpert;
	}

	private String neusoftHospitalCode;
	
	public String getNeusoftHospitalCode() {
		return neusoftHospitalCode;
	}

	public void setNeusoftHospitalCode(String neusoftHospitalCode) {
		this.neusoftHospitalCode = neusoftHospitalCode;
	}

	// 图片URL
	private String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	// 午名编码
	private String noonCode;

	public String getNoonCode() {
		return noonCode;
	}

	public void setNoonCode(String noonCode) {
		this.noonCode = noonCode;
	}

	private String noonText;

	public String getNoonText() {
		return noonText;
	}

	public void setNoonText(String noonText) {
		this.noonText = noonText;
	}

	private String rid;

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	/**
	 * Possible sex codes. Neither parse path checks incoming values against them, so any text may
	 * be stored in sex.
	 */
	public static final String Male = "M";
	public static final String Female = "F";
	public static final String Unknow = "U";

	private String code;
	private String introduce;
	private String sex;
	private String doctorName;
	private String levlCode;
	private String deptCode;
	private Date birthday;
	private String hospitalId;
	private String levlName;
	private String deptName;
	private String expertFlag;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	// 姓名
	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	// 医生级别
	public String getLevlCode() {
		return levlCode;
	}

	public void setLevlCode(String levlCode) {
		this.levlCode = levlCode;
	}

	// 科室Rid
	public String getDeptCode() {
		return deptCode;
	}

	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}

	// 出生年月
	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	// 医院ID
	public String getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	// 医生级别
	public String getLevlName() {
		return levlName;
	}

	public void setLevlName(String levlName) {
		this.levlName = levlName;
	}

	// 科室名称
	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	// 专家标识
	public String getExpertFlag() {
		return expertFlag;
	}

	public void setExpertFlag(String expertFlag) {
		this.expertFlag = expertFlag;
	}

	/**
	 * In the SOAP path, Id goes to the inherited id and not to code. Missing properties leave
	 * their fields null.
	 */
	public static ViewDoctorInfoDto parse(SoapObject so) {

		ViewDoctorInfoDto dto = new ViewDoctorInfoDto();
		if (so.hasProperty("Sex")) {
			dto.setSex(so.getProperty("Sex").toString());
		}
		if (so.hasProperty("DoctorName")) {
			dto.setDoctorName(so.getProperty("DoctorName").toString());
		}
		if (so.hasProperty("LevlCode")) {
			dto.setLevlCode(so.getProperty("LevlCode").toString());
		}
		if (so.hasProperty("Id")) {
			dto.setId(so.getProperty("Id").toString());
		}
		if (so.hasProperty("DeptCode")) {
			dto.setDeptCode(so.getProperty("DeptCode").toString());
		}
		if (so.hasProperty("Birthday")) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Parsing with a ParsePosition returns null instead of throwing when the text does not
			// match. A value holding only the day part fails at the hour field and leaves birthday
			// null.
			ParsePosition pos = new ParsePosition(0);
			Date date = sdf.parse(so.getProperty("Birthday").toString(), pos);
			dto.setBirthday(date);
		}
		if (so.hasProperty("HospitalId")) {
			dto.setHospitalId(so.getProperty("HospitalId").toString());
		}
		if (so.hasProperty("LevlName")) {
			dto.setLevlName(so.getProperty("LevlName").toString());
		}
		if (so.hasProperty("DeptName")) {
			dto.setDeptName(so.getProperty("DeptName").toString());
		}
		if (so.hasProperty("ExpertFlag")) {
			dto.setExpertFlag(so.getProperty("ExpertFlag").toString());
		}
		return dto;
	}

	public static List<ViewDoctorInfoDto> parseList(SoapObject so) {

		int count = so.getPropertyCount();
		List<ViewDoctorInfoDto> list = new ArrayList<ViewDoctorInfoDto>();
		for (int index = 0; index < count; index++) {
			// Every child must itself be a SoapObject, or the cast throws ClassCastException.
			SoapObject item = (SoapObject) so.getProperty(index);
			list.add(parse(item));
		}

		return list;
	}

	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		// The base class keys are applied first. The checks below then run in order, and later
		// keys win: Gender overrides Sex, DateOfBirth overrides Birthday and RankName overrides
		// levelName.
		super.getJsonValue(json);
		if (json.has("Sex")) {
			this.setSex(json.getString("Sex").toString());
		}
		if (json.has("Birthday")) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date date = sdf.parse(json.getString("Birthday").toString(), pos);
			this.setBirthday(date);
		}
		if (json.has("deptId")) {
			this.setDeptCode(json.getString("deptId").toString());
		}
		if (json.has("HisHospitalId")) {
			this.setHospitalId(json.getString("HisHospitalId").toString());
		}
		if (json.has("levelName")) {
			this.setLevlName(json.getString("levelName").toString());
		}

		if (json.has("Memo")) {
			this.setMemo(json.getString("Memo").toString());
		}
		if (json.has("NoonText")) {
			this.setNoonText(json.getString("NoonText").toString());
		}
		if (json.has("NoonCode")) {
			this.setNoonCode(json.getString("NoonCode").toString());
		}

		// 编码
		if (json.has("NeusoftHospitalCode")) {
			this.setNeusoftHospitalCode(json.getString("NeusoftHospitalCode").toString());
		}
		
		
		// Key lookup is case-sensitive. "Id" fills code, while the lowercase "id" below fills the
		// inherited id.
		if (json.has("Id")) {
			this.setCode(json.getString("Id").toString());
		}

		if (json.has("Gender")) {
			this.setSex(json.getString("Gender").toString());
		}
		if (json.has("Introduce")) {
			this.setIntroduce(json.getString("Introduce").toString());
		}
		if (json.has("name")) {
			this.setDoctorName(json.getString("name").toString());
		}
		if (json.has("RankCode")) {
			this.setLevlCode(json.getString("RankCode").toString());
		}
		if (json.has("id")) {
			this.setId(json.getString("id").toString());
		}
		// If DateOfBirth is present but does not match the pattern, parse returns null. That null
		// replaces a birthday already read from Birthday.
		if (json.has("DateOfBirth")) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date date = sdf.parse(json.getString("DateOfBirth").toString(), pos);
			this.setBirthday(date);
		}
		if (json.has("RankName")) {
			this.setLevlName(json.getString("RankName").toString());
		}
		if (json.has("deptName")) {
			// getString returns the text "null" for a JSON null. Here it becomes a single space
			// rather than being skipped, so deptName is never shown as "null".
			if (json.getString("deptName").equals("null")) {
				this.setDeptName(" ");
			} else {
				this.setDeptName(json.getString("deptName"));
			}

		}
		if (json.has("ExpertFlag")) {
			this.setExpertFlag(json.getString("ExpertFlag").toString());
		}
		
		if (json.has("specialty")) {
			// A "null" value leaves introduceExpert at its previous value, which is null for a new
			// instance. The same rule applies to the checks that follow.
			if(!json.getString("specialty").equals("null"))
			this.setIntroduceExpert(json.getString("specialty").toString());
		}
		
		
		if (json.has("imageUrl")) {
			if(!json.getString("imageUrl").equals("null"))
			this.setImageUrl(json.getString("imageUrl").toString());
		}
		if (json.has("IntroduceOutPatientInfo")) {
			if(!json.getString("IntroduceOutPatientInfo").equals("null"))
			this.setIntroduceOutPatientInfo(json.getString("IntroduceOutPatientInfo").toString());
		}
		if (json.has("Rid")) {
			if(!json.getString("Rid").equals("null"))
			this.setRid(json.getString("Rid").toString());
		}
		if (json.has("collectedFlag")) {
			if(!json.getString("collectedFlag").equals("null")){
			// Only the exact text "true" sets the flag. Any other text except "null" clears it,
			// and "null" keeps the current value.
			if(json.getString("collectedFlag").toString().equals("true")){
				this.setFavorited(true);	
			}else{
				this.setFavorited(false);	
			}
			
			}
		}
		if (json.has("DepartmentRid")) {
			if(!json.getString("DepartmentRid").equals("null"))
			this.setDepartmentRid(json.getString("DepartmentRid").toString());
		}
	}

	/**
	 * json
	 * 
	 * @param jsonString
	 * @return
	 */
	public static ViewDoctorInfoDto parse(String jsonString) {
		// DtoBase.parse builds the instance and is expected to pass the JSON into getJsonValue
		// above.
		return DtoBase.parse(jsonString, ViewDoctorInfoDto.class);
	}

	/**
	 * json
	 * 
	 * @param jsonString
	 * @return
	 */
	public static List<ViewDoctorInfoDto> parseList(String jsonString) {
		return DtoBase.parseList(jsonString, ViewDoctorInfoDto.class);
	}
}
