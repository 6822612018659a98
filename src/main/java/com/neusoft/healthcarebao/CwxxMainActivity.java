/*
 * Shows a picked family member's name, card number and card balance, and links to that member's
 * card, inpatient and outpatient screens. onInit only opens the member picker with request 1501.
 * When the pick returns OK, onActivityResult stores the member and its card id, binds the views
 * and listeners, creates the finance service and starts a load. onLoadData fetches the balance for
 * that card and wraps it in a one-row list, which iniUi reads back when the message arrives. A
 * pick that does not return OK leaves the views unbound and nothing loaded.
 */
package com.neusoft.healthcarebao;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.appuser.SelectFamilyMember;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IFinanceService;
import com.neusoft.healthcarebao.zszl.dto.BalanceDto;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CwxxMainActivity extends HealthcarebaoNetworkActivity {
    private IFinanceService service;
    private List<Map<String, Object>> listViewData;
    private TextView card_number, card_price;
    private TextView name;
    private LinearLayout card_yue, zhuyuan_info, menzhen_info, card_chongzhi;
    private String cardId;
    /**
     * Set only from the picker result; iniUi and the handlers that open detail screens read it,
     * and all of them are wired up only after it is set.
     */
    private FamilyMemberDto member;

    private void newUiView() {
        name = ((TextView) findViewById(R.id.name));
        card_number = ((TextView) findViewById(R.id.card_number));
        card_price = ((TextView) findViewById(R.id.card_price));
        card_yue = ((LinearLayout) findViewById(R.id.card_yue));
        zhuyuan_info = ((LinearLayout) findViewById(R.id.zhuyuan_info));
        menzhen_info = ((LinearLayout) findViewById(R.id.menzhen_info));
        card_chongzhi = ((LinearLayout) findViewById(R.id.card_chongzhi));
        card_yue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Each detail screen gets the picked member, whose card it asks about.
                Intent intent = new Intent(CwxxMainActivity.this, CwxxCardInfo.class);
                intent.putExtra("FamilyMemberDto", member);
                startActivity(intent);
            }
        });
        zhuyuan_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(CwxxMainActivity.this, CwxxInPatientListActivity.class);
                intent.putExtra("FamilyMemberDto", member);
                startActivity(intent);
            }
        });
        menzhen_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(CwxxMainActivity.this, CwxxOutPatientListActivity.class);
                intent.putExtra("FamilyMemberDto", member);
                startActivity(intent);
            }
        });
        card_chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });
    }

    private void newField() {
        service = app.getServiceFactory().CreateFinanceService();
        listViewData = new ArrayList<Map<String, Object>>();
    }

    private void iniUi() {
        // A fresh BalanceDto is used when listViewData is empty, so the balance view shows
        // whatever its getter returns on a new object; otherwise the dto kept in the single row
        // from changeData is read back.
        BalanceDto balanceDto = new BalanceDto();
        if (!listViewData.isEmpty()) {
            balanceDto = (BalanceDto) listViewData.get(0).get("Dto");
        }
        name.setText(member.getName());
        card_number.setText(member.getCardNo());
        card_price.setText(balanceDto.getBalance());
    }

    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("财务信息");
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                CwxxMainActivity.this.finish();
            }

        });
    }

    /**
     * Wraps the one balance in a one-row list of maps, the same shape the list screens use,
     * keeping the dto under "Dto" for iniUi; balanceDto must not be null since its getters are
     * called directly.
     */
    private List<Map<String, Object>> changeData(BalanceDto balanceDto) {
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        Map<String, Object> item = new HashMap<String, Object>();
        item.put("balance", balanceDto.getBalance());
        item.put("payTotalCost", balanceDto.getPayTotalCost());
        item.put("Dto", balanceDto);
        data.add(item);
        return data;
    }

    @Override
    protected int onGetLayout() {
        return R.layout.activity_caiwuxx;
    }

    /**
     * The balance is loaded once a member is picked (onActivityResult), not in onCreate.
     */
    @Override
    protected boolean isLoadData() {
        return false;
    }

    @Override
    protected void onInit() {
        // a family member is picked first; the screen is set up in onActivityResult
        SelectFamilyMember.GotoFamilyMember(this, 1501);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1501) {
            if (resultCode == RESULT_OK) {
                // 选中的就诊人交给各明细页，其诊疗卡用于查询余额
                member = (FamilyMemberDto) data.getSerializableExtra("FamilyMemberDto");
                // getCardNoId is called on the result directly, so the picker must return the
                // member under "FamilyMemberDto".
                cardId = member.getCardNoId();
                // Views and click handlers are set up only after member is assigned, so a tile tap
                // forwards the picked member rather than null.
                newUiView();
                newField();
                initActionBar();
                // Triggers the load that isLoadData turns off at creation; onLoadData then reads
                // the cardId assigned just above.
                refreshData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onLoadData() throws NetworkException {
        // cardId is the picked member's card, set in onActivityResult.
        ResultDto<BalanceDto> datas = service.GetCardBalance(cardId);
        listViewData = changeData(datas.getReturnValue());
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // Redraws from listViewData regardless of msg.
        iniUi();
    }

}
