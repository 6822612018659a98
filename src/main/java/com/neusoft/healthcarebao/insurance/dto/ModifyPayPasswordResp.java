/*
 * Wrapper that adds a public ModifyPayPasswordDto data field, with accessors, to the fields
 * inherited from BaseVO.
 */
package com.neusoft.healthcarebao.insurance.dto;

import com.neusoft.healthcarebao.dto.BaseVO;

public class ModifyPayPasswordResp extends BaseVO {
    public ModifyPayPasswordDto data;

    public ModifyPayPasswordDto getData() {
        return data;
    }

    public void setData(ModifyPayPasswordDto data) {
        this.data = data;
    }
}
