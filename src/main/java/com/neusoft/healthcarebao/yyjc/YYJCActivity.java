/*
 * Hosts the appointed-exam list fragment and the change-appointment button. The fragment drives
 * this activity through setYYBtnState, setCount and refreshWyyData; the button sends the
 * fragment's selection to the calendar screen, and any return from that screen or from the unpaid
 * list makes the fragment reload.
 */
package com.neusoft.healthcarebao.yyjc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.healthcarebao.cloudclinic.newcloudclinic.caldroid.ZxzxDateActivity;
import com.neusoft.healthcarebao.yyjc.yyydto.YyyVO;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;

/**
 * 检查预约：就诊人（extra "FamilyMemberDto"）已预约的检查申请单（YyyFragment），可取消预约，
 * 勾选至多 5 张后点"改约"到预约日历（ZxzxDateActivity，带 "yyDatas"）改预约时间。
 * 从改约或待缴费页回来时刷新列表。
 */
public class YYJCActivity extends FragmentActivity implements View.OnClickListener {

    private static final int REQUEST_CHANGE_APPOINT = 10001;
    /** YyyFragment 打开待缴费列表时用的请求码 */
    private static final int REQUEST_NOT_PAY = 10002;

    public FamilyMemberDto familyMemberDto;

    private TextView tvYyyCount;
    private Button btnYy;
    private YyyFragment yyyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yyjc);
        familyMemberDto = (FamilyMemberDto) getIntent().getSerializableExtra("FamilyMemberDto");

        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        tvYyyCount = (TextView) findViewById(R.id.tv_yyy_count);
        btnYy = (Button) findViewById(R.id.btn_yy);
        btnYy.setOnClickListener(this);
        // Starts disabled because nothing is selected when the page opens.
        setYYBtnState(false);

        // On recreation the fragment manager restores the fragment itself, and adding a new one
        // would stack a second copy, so the existing one is looked up in the container.
        if (savedInstanceState == null) {
            yyyFragment = new YyyFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_yyjc_content, yyyFragment).commit();
        } else {
            yyyFragment = (YyyFragment) getSupportFragmentManager().findFragmentById(R.id.fl_yyjc_content);
        }
    }

    /**
     * 有勾选的申请单时才能改约。
     */
    public void setYYBtnState(boolean enabled) {
        btnYy.setEnabled(enabled);
    }

    /**
     * 列表标题（index 1 为已预约，如 "已预约(3个)"）。
     */
    public void setCount(int index, String text) {
        // Only index 1 has a title view on this page; other indexes are ignored.
        if (index == 1) {
            tvYyyCount.setText(text);
        }
    }

    /**
     * 已预约有变动（取消了预约，申请单回到待预约）：清掉改约按钮状态，并告诉打开本页的页面数据已变。
     */
    public void refreshWyyData() {
        setYYBtnState(false);
        // RESULT_OK goes back to the screen that started this one once this activity finishes.
        setResult(RESULT_OK);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_yy:
                Intent intent = new Intent(this, ZxzxDateActivity.class);
                intent.putExtra("FamilyMemberDto", familyMemberDto);
                // The selection is copied into a new ArrayList, so the extra holds a snapshot that
                // later changes in the fragment do not alter.
                intent.putExtra("yyDatas", new ArrayList<YyyVO>(yyyFragment.getSelectDatas()));
                startActivityForResult(intent, REQUEST_CHANGE_APPOINT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the resultCode, so even a cancelled change or payment screen refreshes
        // the list; the null check covers a fragment lookup that found nothing.
        if ((requestCode == REQUEST_CHANGE_APPOINT || requestCode == REQUEST_NOT_PAY) && yyyFragment != null) {
            yyyFragment.refreshData();
        }
    }
}
