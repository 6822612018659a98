package com.neusoft.sysucc.app.patient.constants;

/**
 * 应用内使用的目录名（位于应用外部文件目录的 Pictures / Download 下）。
 */
public class AppConstants {

    /**
     * 保存到相册的图片（二维码、网页图片）所在子目录
     */
    public static String imageDirectory = "PatientImages";

    /**
     * 下载的检查报告 PDF 所在子目录
     */
    public static String pdfDirectory = "PatientReports";
}
