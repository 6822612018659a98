/*
 * Lists a patient's HouZenSetDto items and updates one item's open flag, returning a boolean.
 */
package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.HouZenSetDto;

import java.util.List;

public interface IHouZenSetService {
    public List<HouZenSetDto> getHouZenItemList(String patientId);

    public boolean setHouZenItem(String itemId, String itemName, String isOpen);
}
