/*
 * Lists the bookable dates of the department already stored in RegisterSelectedDto. onInit sets up
 * the action bar, the pull-to-refresh list and the service. onLoadData fetches the department
 * schedule and turns it into row maps, and onHandleMessage then binds those maps to the list.
 * Tapping a row that allows online booking copies its schedule into RegisterSelectedDto and asks
 * the server, on a worker thread, whether that date can be reserved. The reply, passed through
 * stateHandler, either opens SelectDeptRegPointActivity or shows the server's message.
 */
package com.neusoft.healthcarebao.register.appointment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.DefaultResponse;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService;
import com.neusoft.healthcarebao.util.DateTimeUtil;
import com.neusoft.healthcarebao.util.ToastUtil;
import com.neusoft.healthcarebao.zszl.dto.RegDeptScheduleDto;
import com.neusoft.healthcarebao.zszl.dto.RegisterSelectedDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择日期
 */

public class SelectCommonDeptDateActivity extends HealthcarebaoNetworkActivity {
    private PullRefreshListView plv_list_view;
    /**
     * onLoadData replaces this list as a whole, and iniUI binds whatever list it holds at that
     * time.
     */
    private List<Map<String, Object>> listViewData;
    private IAppointmentRegistService registService;
    /**
     * Written by the worker thread in getState and read there before its message is sent.
     */
    private DefaultResponse stateData;

    @Override
    protected int onGetLayout() {
        return R.layout.activity_register_common_pull_list_view;
    }

    @Override
    protected void onInit() {

        initActionBar();
        newUiView();

        registService = app.getServiceFactory().CreateAppointmentRegistService();
        listViewData = new ArrayList<Map<String, Object>>();
    }

    @Override
    protected void onLoadData() throws NetworkException {
        // Requires a department to have been chosen earlier in RegisterSelectedDto.
        String depId = RegisterSelectedDto.getDeptDto().getId();
        ResultDto<List<RegDeptScheduleDto>> data = registService.queryRegDeptSchedule(depId);

        // A null or empty return value yields an empty list, which iniUI shows through the empty
        // view.
        listViewData = changeData(data.getReturnValue());
    }

    @Override
    protected void onHandleMessage(Message msg) {
        iniUI();
    }

    /**
     * 数据处理成为listview所需要的类型
     *
     */
    private List<Map<String, Object>> changeData(List<RegDeptScheduleDto> regLists) {
        Date nowDate = new Date();
        String nowDateStr = DateTimeUtil.getDateText(nowDate.getTime());
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        if (regLists == null || regLists.size() == 0) {
            return list;
        }
        for (RegDeptScheduleDto dto : regLists) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("Date", dto.getDate());
            // The schedule date is a millisecond timestamp, compared here both as a Date and as
            // day text.
            Date thisDate = new Date(dto.getDate());
            String thisDateStr = DateTimeUtil.getDateText(dto.getDate());
            // 排班日期早于当前时间且不是今天，则跳过该日期
            if (thisDate.before(nowDate) && !nowDateStr.equals(thisDateStr)) {
                continue;
            }
            map.put("DateShow", dto.getDateShow());
            map.put("Week", dto.getWeek());
            map.put("WeekShow", dto.getWeekShow());
            map.put("is4Online", dto.getIs4Online());

            // Only the exact string "0" marks on-site-only booking. Any other value, null
            // included, shows the remaining count, so 5 gives "剩余5个号".
            if ("0".equals(dto.getIs4Online())) {
                map.put("RegRemainder", "仅现场挂号");
            } else {
                map.put("RegRemainder", "剩余" + dto.getRegRemainder() + "个号");
            }
            map.put("RegFee", dto.getRegFee());

            // The whole DTO is stored in the row map, so the click handler can copy its fields
            // without another lookup.
            map.put("Dto", dto);
            list.add(map);
        }
        return list;

    }

    private void newUiView() {
        plv_list_view = (PullRefreshListView) findViewById(R.id.plv_list_view);

        plv_list_view.setonRefreshListener(new PullRefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refreshListView(plv_list_view);
            }
        });

        plv_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listViewItemClick(parent, position);
            }
        });
    }

    /**
     * 获取挂号状态值
     */
    private void getState(String depId, final long date) {
        // The waiting dialog is hidden only in stateHandler; both the success path and the
        // network-error path of the thread below send it a message.
        showWaitingDialog();
        Thread t = new Thread() {
            public void run() {
                //线程开始执行，如果有耗时的操作放在这里

                try {
                    stateData = registService.CanReservation(date);
                } catch (NetworkException e) {
                    e.printStackTrace();
                    // What -1 is used for the local network error, and the handler treats it like
                    // any other nonzero code by showing a toast with its text.
                    Message err = new Message();
                    err.what = -1;
                    err.obj = "网络连接失败，请稍后重试";
                    stateHandler.sendMessage(err);
                    return;
                }
                Message msg = new Message();
                // The server's msgCode becomes the message code, and 0 leads to the next screen in
                // stateHandler.
                msg.what = stateData.getMsgCode();
                msg.obj = stateData.getMsg();

                // 更新主线程UI
                stateHandler.sendMessage(msg);
            }
        };
        t.start();
    }

    private void listViewItemClick(AdapterView<?> listView, int position) {
        Map<String, Object> ad = (Map<String, Object>) listView.getAdapter().getItem(position);
        // Rows whose is4Online is "0" ignore taps; the same test chooses the on-site-only label in
        // changeData.
        if (!"0".equals(ad.get("is4Online"))) {
            RegDeptScheduleDto dto = (RegDeptScheduleDto) ad.get("Dto");

            RegisterSelectedDto.getScheduleDto().setDate(dto.getDate());
            RegisterSelectedDto.getScheduleDto().setDateShow(dto.getDateShow());
            RegisterSelectedDto.getScheduleDto().setWeek(dto.getWeek());
            RegisterSelectedDto.getScheduleDto().setWeekShow(dto.getWeekShow());
            RegisterSelectedDto.getScheduleDto().setRegFee(dto.getRegFee());
            RegisterSelectedDto.getScheduleDto().setRegLevelName("普通号");
            RegisterSelectedDto.getScheduleDto().setClinickRoom(dto.getClinickRoom());

            RegisterSelectedDto.getDocDto().setName("——");

            // 查询该日期能否预约
            getState(RegisterSelectedDto.getDeptDto().getId(), RegisterSelectedDto.getScheduleDto().getDate());
        }
    }

    private void iniUI() {
        // The key and id arrays pair by position: DateShow to tv_date, WeekShow to tv_week,
        // RegRemainder to tv_reg_amount and RegFee to tv_reg_fee.
        SimpleAdapter adapter = new SimpleAdapter(this, listViewData, R.layout.list_item_common_regisiter_date, new String[]{
                "DateShow", "WeekShow", "RegRemainder", "RegFee"
        }, new int[]{
                R.id.tv_date, R.id.tv_week, R.id.tv_reg_amount, R.id.tv_reg_fee
        });
        plv_list_view.setAdapter(adapter);
        setEmptyview(plv_list_view);
    }

    /**
     * Created on the main thread along with the activity, so handleMessage can close the dialog
     * and start screens.
     */
    Handler stateHandler = new Handler() {

        public void handleMessage(Message msg) {
            // 更新UI
            hideWaitingDialog();
            // Code 38 and every other nonzero code both show msg.obj in a toast; for -1 this is
            // the network-failure text.
            if (msg.what == 0) {
                Intent intent = new Intent(SelectCommonDeptDateActivity.this, SelectDeptRegPointActivity.class);
                startActivity(intent);
            } else if(msg.what == 38){
                ToastUtil.showToast(SelectCommonDeptDateActivity.this, (String) msg.obj);
            } else {
                ToastUtil.showToast(SelectCommonDeptDateActivity.this, (String) msg.obj);
            }

        }
    };


    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);

        actionBar.setTitle(R.string.RegisterSelectDateActivity_Title);
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });

    }
}
