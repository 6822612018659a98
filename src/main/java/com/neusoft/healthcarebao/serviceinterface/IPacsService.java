/*
 * Returns a PACS URL string for a report ID, and may throw NetworkException.
 */
package com.neusoft.healthcarebao.serviceinterface;

import com.neusoft.healthcarebao.service.NetworkException;

public interface IPacsService {

    public String GetPacsUrl(String reportId) throws NetworkException;
}
