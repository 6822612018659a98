package com.neusoft.healthcarebao.drug.list;

import com.neusoft.healthcarebao.CommonWebViewActivity;

/**
 * 药品清单网页：打开 extra "url"（一次就诊的药品清单页），标题取 extra "title"。
 */
public class DrugWebActivity extends CommonWebViewActivity {
}
