/*
 * Wraps a list of SelfQueneDto entries as the data of a BaseVO response; data stays null until
 * set.
 */
package com.neusoft.healthcarebao.dto;

import java.util.ArrayList;

public class SelfQueneResp extends BaseVO
{

    private ArrayList<SelfQueneDto> data;

    public ArrayList<SelfQueneDto> getData()
    {
        return data;
    }

    public void setData(ArrayList<SelfQueneDto> data)
    {
        this.data = data;
    }

}
