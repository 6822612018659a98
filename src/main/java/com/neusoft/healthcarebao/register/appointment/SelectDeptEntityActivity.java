/*
 * Builds a two-tab screen for starting an appointment either by department or by disease entity,
 * with a search box that sends a doctor name to a search screen. onInit wires the views first.
 * onLoadData then fetches both lists in one service call, fills the department list in place,
 * converts the entities to maps, and sets a message whose what holds the result code.
 * onHandleMessage refreshes the UI only for code 0. A tap resets the shared RegisterSelectedDto,
 * stores the chosen department or entity there, and opens the next step.
 */
package com.neusoft.healthcarebao.register.appointment;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppointmentRegistService;
import com.neusoft.healthcarebao.zszl.dto.DeptDto;
import com.neusoft.healthcarebao.zszl.dto.EntityDto;
import com.neusoft.healthcarebao.zszl.dto.RegisiterWayDto;
import com.neusoft.healthcarebao.zszl.dto.RegisterSelectedDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zhangphil.iosdialog.widget.AlertDialog;

public class SelectDeptEntityActivity extends HealthcarebaoNetworkActivity {


    /**
     * RecyclerView for the department tab, fed by mDeptAdapter.
     */
    private RecyclerView bigDepartmentListView;
    /**
     * Plain ListView for the entity tab, bound with a SimpleAdapter once the data has arrived.
     */
    private ListView bigEntiryListView;
    private List<Map<String ,Object>> listViewDataDept;
    private List<Map<String ,Object>> listViewDataEntity;
    /**
     * Backing list shared with mDeptAdapter. It is refilled in place rather than replaced, so the
     * adapter keeps drawing this same object.
     */
    private ArrayList<DeptDto> listViewDataDeptNew;
    private IAppointmentRegistService deptService;
    private EditText search_doc_name;
    private SelectDeptAdapter mDeptAdapter;

    @Override
    protected int onGetLayout() {
        return R.layout.activity_select_dept_entity;
    }

    @Override
    protected void onInit() {
        // Order matters here: newUiView creates the adapter and its list before any data loads,
        // and newField creates the service that onLoadData uses.
        newUiView();
        newField();
        initActionBar();
    }

    @Override
    protected void onLoadData() throws NetworkException {
        // A single call returns both the department list and the entity list.
        ResultDto<RegisiterWayDto> dto =deptService.getDepartment("0");
        Message msg=new Message();
        // The result code travels in what, and when the code is nonzero the error text travels in
        // obj, so the handler can tell success from failure.
        msg.what=dto.getRn();
        if(dto.getRn()==0){
            configUiData(dto.getReturnValue());
        }else{
            msg.obj=dto.getRd();
        }
        this.setMessage(msg);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // Only a load with code 0 refreshes the lists; any other code leaves the screen as it was.
        if(msg.what==0) {
            iniUi();

        }
    }

    private void newUiView(){

        TabHost tabHost = (TabHost) findViewById(R.id.tabhost);
        tabHost.setup();

        search_doc_name = (EditText)findViewById(R.id.search_doc_name);
        // Any editor action clears the field. A search screen opens only for the IME search action
        // with non-blank trimmed text. Returning false leaves the default action handling in
        // place.
        search_doc_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                String search_content = search_doc_name.getText().toString().trim();
                search_doc_name.setText("");
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !search_content.equals("")) {
                    Intent intent2 = new Intent(SelectDeptEntityActivity.this,SerachDocActivity.class);
                    intent2.putExtra("doc_name", search_content);
                    startActivity(intent2);
                }
                return false;
            }
        });

        View view1 = LayoutInflater.from(this).inflate(R.layout.register_tab_indicator, null);
        TextView tab_text = (TextView)view1.findViewById(R.id.tv_tab);
        tab_text.setText("按科室");
        TabHost.TabSpec page1 = tabHost.newTabSpec("tab1")
                .setIndicator(view1)
                .setContent(R.id.tab_dept);
        tabHost.addTab(page1);

        View view2 = LayoutInflater.from(this).inflate(R.layout.register_tab_indicator, null);
        TextView tab_text2 = (TextView)view2.findViewById(R.id.tv_tab);
        tab_text2.setText("按病种");
        TabHost.TabSpec page2 = tabHost.newTabSpec("tab2")
                .setIndicator(view2)
                .setContent(R.id.tab_entity);
        tabHost.addTab(page2);

        // The department tab is shown first.
        tabHost.setCurrentTab(0);

        bigDepartmentListView=(RecyclerView)this.findViewById(R.id.lv_listView_dept);
        bigEntiryListView=(ListView)this.findViewById(R.id.lv_listView_entity);

        listViewDataDeptNew = new ArrayList<>();
        mDeptAdapter = new SelectDeptAdapter(this,listViewDataDeptNew);
        // The listener indexes listViewDataDeptNew, the same list the adapter draws, so a position
        // maps to the row that was tapped.
        mDeptAdapter.setRecycleItemClickListener(new SelectDeptAdapter.RecycleItemClickListener() {
            @Override
            public void onItemClick(int position) {
                listViewItemClick(listViewDataDeptNew.get(position));
            }
        });
        bigDepartmentListView.setLayoutManager(new LinearLayoutManager(this));
        bigDepartmentListView.setAdapter(mDeptAdapter);
    }

    private void newField(){
        deptService =app.getServiceFactory().CreateAppointmentRegistService();
        listViewDataDept=new ArrayList<Map<String ,Object>>();
        listViewDataEntity=new ArrayList<Map<String ,Object>>();
    }

    private void initActionBar(){
        ActionBar actionBar = (ActionBar)findViewById(R.id.ab_title);
        actionBar.setTitle(R.string.RegisterLocalSelectBigDepartmentActivity_Title);
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                SelectDeptEntityActivity.this.finish();
            }
        });
    }

    private void iniUi(){
        // The department rows were already added to the shared list in configUiData, so notifying
        // the adapter is enough to redraw them.
        mDeptAdapter.notifyDataSetChanged();

        View deptView = findViewById(R.id.tab_dept);
        deptView.setVisibility(View.VISIBLE);

        // A new adapter is built each time because configUiData replaces listViewDataEntity with a
        // new list. Only the EntityName key is displayed.
        SimpleAdapter adapterEntity = new SimpleAdapter(this, listViewDataEntity,
                R.layout.list_item_register_entity,
                new String[] {"EntityName"},
                new int[] {R.id.tv_title}

        );
        bigEntiryListView.setAdapter(adapterEntity);
        setEmptyview(bigEntiryListView);

        this.bigEntiryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {

                listViewEntityItemClick((ListView)arg0,arg2);

            }
        });
    }

    /**
     * Opens level selection for a department. It clears the shared selection, stores a new DeptDto
     * that holds only the tapped id and name, and passes the department's notice flag and notice
     * text as extras.
     */
    protected void listViewItemClick(final DeptDto deptDto) {
        String currentUserId = deptDto.getId();
        String currentUserName = deptDto.getName();
        RegisterSelectedDto.Clear();

        final Intent intent = new Intent(SelectDeptEntityActivity.this, SelectRegLevelActivity.class);
        intent.putExtra("normalNoticeFlag",deptDto.getNormalNoticeFlag());
        intent.putExtra("normalNoticeText",deptDto.getNormalNoticeText());
        DeptDto dept = new DeptDto();
        dept.setName(currentUserName);
        dept.setId(currentUserId);
        RegisterSelectedDto.setDeptDto(dept);
        // For this one department id a notice dialog appears first, and the next screen opens only
        // when its positive button is pressed. Every other id goes straight on.
        if(currentUserId.equals("41C3")) {
            AlertDialog alert3;
            alert3 = new AlertDialog(SelectDeptEntityActivity.this).builder()
                    .setTitle("温馨提示")
                    .setMsg("示例诊疗中心特需门诊放号时间为教授出诊的前7天下午4:00，" +
                            "如遇教授停诊会提前至少一个工作日通知您，请填写正确的手机号码。就诊当天请准时来诊。")
                    .setPositiveButton("确定", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            startActivity(intent);
                        }
                    });
            alert3.show();
        }else {
            startActivity(intent);
        }
    }
    protected void listViewEntityItemClick(ListView l, int position) {
        // Rows are the maps built by changeDataEntity, so the cast matches. A missing name becomes
        // an empty string.
        Map<String ,Object> selectedItem = (Map<String ,Object>)(l.getAdapter().getItem(position));
        String entityName = selectedItem.get("EntityName")==null?"":
                selectedItem.get("EntityName").toString();
        // The shared selection is cleared before the entity name is stored, so the name survives
        // the reset and reaches SelectExpertByEntityActivity.
        RegisterSelectedDto.Clear();

        Intent intent = new Intent(SelectDeptEntityActivity.this, SelectExpertByEntityActivity.class);
        RegisterSelectedDto.setEntityName(entityName);

        startActivity(intent);



    }
    private void configUiData(RegisiterWayDto datas){
        // The list is reused when it already exists, so the adapter keeps the same reference. For
        // example, a second load with 5 departments leaves exactly those 5 rows, not the earlier
        // rows plus 5.
        if(listViewDataDeptNew == null) {
            listViewDataDeptNew = new ArrayList<DeptDto>();
        }else{
            listViewDataDeptNew.clear();
        }
        listViewDataDeptNew.addAll((ArrayList<DeptDto>) datas.getDept());
        listViewDataDept=changeDataDept(datas.getDept());
        listViewDataEntity=changeDataEntity(datas.getEntity());
    }

    /**
     * Copies each department's id and name into a map with an empty EntityName. A null input
     * yields an empty list.
     */
    private List<Map<String ,Object> > changeDataDept(List<DeptDto> regLists) {
        List<Map<String ,Object> > list = new ArrayList<Map<String ,Object> >();
        if(regLists != null){
            Map<String ,Object> map;
            for( DeptDto dto:regLists){
                map=new HashMap<String ,Object>();

                map.put("EntityName","");
                map.put("DeptId", dto.getId());
                map.put("DeptName", dto.getName());
                list.add(map);
            }
        }
        return list;
    }
    /**
     * Wraps each entity name in a map under EntityName, the key the entity tab binds. A null input
     * yields an empty list.
     */
    private List<Map<String ,Object> > changeDataEntity(List<EntityDto> regLists) {
        List<Map<String ,Object> > list = new ArrayList<Map<String ,Object> >();
        if(regLists != null){
            Map<String ,Object> map;
            for( EntityDto dto:regLists){
                map=new HashMap<String ,Object>();

                map.put("EntityName", dto.getEntityName());
                list.add(map);
            }
        }
        return list;
    }

}
