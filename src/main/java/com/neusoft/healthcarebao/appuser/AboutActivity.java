package com.neusoft.healthcarebao.appuser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.neusoft.healthcarebao.ContentActivity;
import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.util.AppUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

/**
 * 
 * <p>
 * 〈关于界面〉
 * </p>
 * 
 */
public class AboutActivity extends HealthcarebaoActivity
{

    private TextView tvaboutActivity;

    /**
     * 版本号
     */
    private TextView tvVersion;

    /*
     * (non-Javadoc)
     * @see com.neusoft.healthcarebao.HealthcarebaoActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        // The layout must be set before initActionBar and the version lookup, because both find
        // their views in it by id; with the order swapped, findViewById would return null.
        this.setContentView(R.layout.activity_about);
        initActionBar();

        tvVersion = (TextView) findViewById(R.id.tvVersion);
        tvVersion.setText(AppUtil.getAppVersionName());
    }

    /**
     * 打开简介页面
     * 
     * @param view
     */
    public void introduce_onClick(View view)
    {
        Intent intent = new Intent(this, ContentActivity.class);
        intent.putExtra("title", this.getString(R.string.AboutActivity_Introduce));
        intent.putExtra("content", this.getString(R.string.AboutActivity_Introduce_Content));
        startActivity(intent);
    }

    /**
     * 打开版权页面
     * 
     * @param view
     */
    public void copyright_onClick(View view)
    {
        Intent intent = new Intent(this, ContentActivity.class);
        intent.putExtra("title", this.getString(R.string.AboutActivity_Copyright));
        intent.putExtra("content", this.getString(R.string.AboutActivity_Copyright_Content));
        startActivity(intent);
    }

    /**
     * 打开服务保障页面
     * 
     * @param view
     */
    public void service_onClick(View view)
    {
        Intent intent = new Intent(this, ContentActivity.class);
        intent.putExtra("title", this.getString(R.string.AboutActivity_ServiceProtect));
        intent.putExtra("content", this.getString(R.string.AboutActivity_ServiceProtect_Content));
        startActivity(intent);
    }

    /**
     * 初始化ActionBar
     */
    private void initActionBar()
    {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        // 设置标题
        actionBar.setTitle(R.string.AboutActivity_Title);
        // 设置是否显示按钮
        actionBar.setShowHome(true);
        // 设置动作
        actionBar.setHomeAction(new ActionBar.BackAction()
        {
            @Override
            public void performAction(View view)
            {
                // Finishing returns to whatever screen started this one, and no result is set for
                // it.
                AboutActivity.this.finish();
            }
        });
    }
}
