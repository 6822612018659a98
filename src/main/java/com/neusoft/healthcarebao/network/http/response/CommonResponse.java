/*
 * Reads only msgCode and msg from a reply. A missing key is printed and ignored, which leaves that
 * field unset.
 */
package com.neusoft.healthcarebao.network.http.response;

import com.neusoft.healthcarebao.network.http.RException;
import com.neusoft.healthcarebao.network.http.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共返回类
 * 仅作为不需要解析返回数据的请求使用，通过msgCode的取值判断是否请求成功
 *
 */

public class CommonResponse extends Response {

    private static final long serialVersionUID = 1L;

    @Override
    public void parseJson(JSONObject jsonObj) throws RException {
    	// Unlike checkStatus, this never throws for a nonzero code, so callers must compare
    	// msgCode themselves.
    	try {
            setMsgCode(jsonObj.getString("msgCode"));
    		setMsg(jsonObj.getString("msg"));
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    }
}
