/*
 * Holds the consultation and registration fees for one department, built from SOAP data.
 * fromRootSoapObject walks the children of a response and builds each entry with fromSoapObject.
 */
package com.neusoft.healthcarebao.dto;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class ViewDeptRegistfeeDto extends DtoBase {
	
    private String deptCode;
    
    private float diagnoseFee;
    
    private float regFee;
    
    public String getDeptCode() {
        return deptCode;
    }
    
    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public float getDiagnoseFee() {
        return diagnoseFee;
    }

    public void setDiagnoseFee(float diagnoseFee) {
        this.diagnoseFee = diagnoseFee;
    }

    public float getRegFee() {
        return regFee;
    }

    public void setRegFee(float regFee) {
        this.regFee = regFee;
    }   
	
    public static ViewDeptRegistfeeDto fromSoapObject(SoapObject so) {

		ViewDeptRegistfeeDto dto = new ViewDeptRegistfeeDto();
		if (so.hasProperty("DeptCode")) {
		    dto.setDeptCode(so.getProperty("DeptCode").toString());
        }
		if (so.hasProperty("DiagnoseFee")) {
		    // A fee whose text is not a number makes Float.parseFloat throw NumberFormatException
		    // and aborts the whole conversion. A fee that is absent stays 0.
		    dto.setDiagnoseFee(Float.parseFloat(so.getProperty("DiagnoseFee").toString()));
        }
		if (so.hasProperty("RegFee")) {
		    dto.setRegFee(Float.parseFloat(so.getProperty("RegFee").toString()));
        }
		if (so.hasProperty("DeptRegistfeeId")) {
		    dto.setId(so.getProperty("DeptRegistfeeId").toString());
        }
		
		return dto;
	}

	public static List<ViewDeptRegistfeeDto> fromRootSoapObject(SoapObject so) {

		int count = so.getPropertyCount();
		List<ViewDeptRegistfeeDto> list = new ArrayList<ViewDeptRegistfeeDto>();
		for (int index = 0; index < count; index++) {
			// Every child must itself be a SoapObject, or the cast throws ClassCastException.
			SoapObject item = (SoapObject) so.getProperty(index);
			list.add(fromSoapObject(item));
		}

		return list;
	}    
}
