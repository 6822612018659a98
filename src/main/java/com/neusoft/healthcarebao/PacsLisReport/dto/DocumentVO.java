/*
 * Holds one report document's number, download URL and file name. documentNO has a setter but no
 * getter, so only the URL and the name can be read back.
 */
package com.neusoft.healthcarebao.PacsLisReport.dto;

/**
 * 报告文档：编号、下载地址与文件名。
 */
public class DocumentVO {
    private String documentNO;
    private String documentUrl;
    private String documentName;

    public void setDocumentNO(String documentNO) {
        this.documentNO = documentNO;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }
}
