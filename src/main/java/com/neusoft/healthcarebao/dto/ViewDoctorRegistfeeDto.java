/*
 * Holds one doctor's registration fee entry for a given session and date, built from SOAP data.
 * fromRootSoapObject walks the children of a response and builds each entry with fromSoapObject,
 * copying only the properties that are present.
 */
package com.neusoft.healthcarebao.dto;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class ViewDoctorRegistfeeDto extends DtoBase {

    private String noonCode;
    private String doctCode;
    private String deptCode;
    private Date seeDate;
    /**
     * The DoctorRegistfeeId property is stored in this field, not in the inherited id, which
     * fromSoapObject never sets.
     */
    private String doctorRegistfeeId;
    private float vipServiceFee;
    
    public String getNoonCode() {
        return noonCode;
    }

    public void setNoonCode(String noonCode) {
        this.noonCode = noonCode;
    }

    public String getDoctCode() {
        return doctCode;
    }
    
    public void setDoctCode(String doctCode) {
        this.doctCode = doctCode;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public Date getSeeDate() {
        return seeDate;
    }

    public void setSeeDate(Date seeDate) {
        this.seeDate = seeDate;
    }

    public String getDoctorRegistfeeId() {
        return doctorRegistfeeId;
    }

    public void setDoctorRegistfeeId(String doctorRegistfeeId) {
        this.doctorRegistfeeId = doctorRegistfeeId;
    }

    public float getVipServiceFee() {
        return vipServiceFee;
    }

    public void setVipServiceFee(float vipServiceFee) {
        this.vipServiceFee = vipServiceFee;
    }

    public static ViewDoctorRegistfeeDto fromSoapObject(SoapObject so) {

		ViewDoctorRegistfeeDto dto = new ViewDoctorRegistfeeDto();
		if (so.hasProperty("NoonCode")) {
		    dto.setNoonCode(so.getProperty("NoonCode").toString());
        }
		if (so.hasProperty("DoctCode")) {
		    dto.setDoctCode(so.getProperty("DoctCode").toString());
        }
		if (so.hasProperty("DeptCode")) {
		    dto.setDeptCode(so.getProperty("DeptCode").toString());
        }
		if (so.hasProperty("SeeDate")) {
		    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Parsing with a ParsePosition returns null instead of throwing. SeeDate text without
            // the time part, or in any other layout, leaves seeDate null and does not stop the
            // conversion.
            ParsePosition pos = new ParsePosition(0);
            Date date = sdf.parse(so.getProperty("SeeDate").toString(), pos);
            dto.setSeeDate(date);
        }
		if (so.hasProperty("DoctorRegistfeeId")) {
		    dto.setDoctorRegistfeeId(so.getProperty("DoctorRegistfeeId").toString());
        }
		if (so.hasProperty("VipServiceFee")) {
		    // Text that is not a number makes Float.parseFloat throw NumberFormatException and
		    // aborts the conversion. A fee that is absent stays 0.
		    dto.setVipServiceFee(Float.parseFloat(so.getProperty("VipServiceFee").toString()));
        }
		
		return dto;
	}

	public static List<ViewDoctorRegistfeeDto> fromRootSoapObject(SoapObject so) {

		int count = so.getPropertyCount();
		List<ViewDoctorRegistfeeDto> list = new ArrayList<ViewDoctorRegistfeeDto>();
		for (int index = 0; index < count; index++) {
			// Every child must itself be a SoapObject, or the cast throws ClassCastException. An
			// empty response yields an empty list.
			SoapObject item = (SoapObject) so.getProperty(index);
			list.add(fromSoapObject(item));
		}

		return list;
	}
}
