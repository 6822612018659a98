/*
 * Fetches one ViewRecipeDto for a patient ID and declares no checked exceptions.
 */
package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.dto.ViewRecipeDto;

public interface IRecipeService {
    public ViewRecipeDto getRecipeInfoByPatientId(String patientId);

}
