/*
 * Response bean that adds one McardVO payload in data to the status fields inherited from BaseVO.
 */
package com.neusoft.healthcarebao.newappuser.models;

import com.neusoft.healthcarebao.appuser.McardVO;
import com.neusoft.healthcarebao.dto.BaseVO;

public class CheckMcardNoResp extends BaseVO {
	public McardVO getData() {
		return data;
	}
	public void setData(McardVO data) {
		this.data = data;
	}
	private  McardVO data;
	
}
