package com.neusoft.healthcarebao.appuser;

import com.neusoft.sysucc.app.patient.activitys.base.ModifyPwdActivity;

/**
 * 旧版的修改登录密码：两套代码共用一个账号，界面和请求就是新版的 ModifyPwdActivity（旧密码、新密码、确认密码）。
 */
public class ModifyPasswordActivity extends ModifyPwdActivity {
}
