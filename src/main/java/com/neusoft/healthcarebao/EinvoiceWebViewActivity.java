package com.neusoft.healthcarebao;

/**
 * 电子票据页：打开开票接口返回的票据地址（"url"），标题取 "title"。
 */
public class EinvoiceWebViewActivity extends CommonWebViewActivity {
}
