/*
 * Registration entry page that shows the registration notice and, for a logged-in user, a one-row
 * grid of doctors returned with that notice. onInit wires the help overlay, then newField creates
 * the service and empty holders before newUiView and initActionBar bind the views. onLoadData
 * fetches the notice and, when logged in, the doctor list, which changeData converts into adapter
 * rows. onHandleMessage renders that state through iniUi. Tapping a doctor stores its department
 * and profile in the shared RegisterSelectedDto and opens date selection; the register button
 * opens department selection instead.
 */
package com.neusoft.healthcarebao.register.appointment;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IRegisterCommonService;
import com.neusoft.healthcarebao.util.SharePrefsUtil;
import com.neusoft.healthcarebao.zszl.dto.DocDto;
import com.neusoft.healthcarebao.zszl.dto.RegNoticeDto;
import com.neusoft.healthcarebao.zszl.dto.RegisterSelectedDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.ImageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends HealthcarebaoNetworkActivity {

    private IRegisterCommonService registService;
    private LinearLayout help_show_layout;//帮助提示框
    /**
     * Pixel width of each grid column; iniUi multiplies it by the doctor count to size the grid,
     * so 3 doctors give a 600-pixel-wide grid.
     */
    private int columnWidth=200;

    private LinearLayout help_show_rl;
    private TextView tv_doc_hint;
    /**
     * Adapter rows built by changeData; newField starts it empty so iniUi can test its size even
     * when the user is not logged in.
     */
    private List<Map<String,Object>> listViewData;
    private GridView gridViewDocs;
    private Button btn_register;
    private TextView dialog_content;
    /**
     * Created empty in newField so the logged-out branch of onLoadData can set the notice on it.
     * The logged-in branch replaces it with the service result, which may be null.
     */
    private RegNoticeDto regNotice;

    private void newUiView() {
        gridViewDocs = (GridView) findViewById(R.id.gv_registed_doctor);
        // The grid starts hidden with the hint shown until iniUi knows whether there are doctors.
        gridViewDocs.setVisibility(View.GONE);

        btn_register = (Button)findViewById(R.id.btn_register);
        dialog_content = (TextView)findViewById(R.id.dialog_content);
        tv_doc_hint = (TextView)findViewById(R.id.tv_doc_hint);
        tv_doc_hint.setVisibility(View.VISIBLE);
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    //跳转到挂号科室选择页面
                Intent intent = new Intent(MainActivity.this,SelectDeptEntityActivity.class);
                    startActivity(intent);

            }
        });

    }
    private void newField() {
        registService = app.getServiceFactory().CreateRegisterCommon();
        listViewData = new ArrayList<>();
        regNotice = new RegNoticeDto();
        regNotice.setList(new ArrayList<DocDto>());
    }

    private void initActionBar() {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle(R.string.RegisterLocalMainActivity_Title);
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {

                finish();
            }
        });
    }
    @Override
    protected int onGetLayout() {
        return R.layout.activity_register_main;
    }

    @Override
    protected void onInit() {
        help_show_layout = (LinearLayout) findViewById(R.id.help_show_layout);
        help_show_rl = (LinearLayout) findViewById(R.id.help_show_rl);
        help_show_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                help_show_layout.setVisibility(View.GONE);
                // Dismissing the overlay also records false under orderHelpShowFlag in shared
                // preferences.
                SharePrefsUtil.putValue(MainActivity.this, "orderHelpShowFlag", false);
            }
        });
        // Must run before loading, because it creates the service that onLoadData calls and the
        // holders that iniUi reads.
        newField();
        newUiView();
        initActionBar();
    }

    @Override
    protected void onLoadData() throws NetworkException {
        // Logged-in users get the notice plus a doctor list through their token; others get only
        // the notice string, stored on the empty regNotice from newField.
        if (app.isLogin()) {
            regNotice = (RegNoticeDto) registService.getRegNotice(app.getToken()).getReturnValue();
            // A null result gives changeData null, which returns an empty list, so iniUi takes the
            // no-doctor branch.
            listViewData = changeData(regNotice != null ? regNotice.getList() : null);
        }else {
            String notice = (String) registService.getRegNotice().getReturnValue();
            regNotice.setNotice(notice);
        }

    }

    @Override
    protected void onHandleMessage(Message msg) {
        iniUi();
    }

    private void iniUi() {
        if(regNotice != null && !TextUtils.isEmpty(regNotice.getNotice())){
            // The notice marks line breaks with ^, so "A^B" is shown as two lines.
            dialog_content.setText(regNotice.getNotice().replace("^", "\n"));
        }
        if(listViewData.size() == 0 ){
            gridViewDocs.setVisibility(View.GONE);
            tv_doc_hint.setVisibility(View.VISIBLE);
            // Repositions the help box using density-scaled sizes: 50dp tall, 20dp side margins
            // and an 88dp top margin. The +0.5f rounds the height; at density 2.0 it gives 100 px.
            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            float density = metric.density;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (50 * density + 0.5f ));
            lp.setMargins((int)(20 * density), (int)(88 * density) , (int)(20 * density) , 0);
            help_show_rl.setLayoutParams(lp);
        }else{
            gridViewDocs.setVisibility(View.VISIBLE);
            tv_doc_hint.setVisibility(View.GONE);
            // Every doctor goes in a single row. The column count equals the list size and the
            // width is count times columnWidth, so 4 doctors give 4 columns across 800 px and the
            // grid widens instead of wrapping.
            gridViewDocs.setNumColumns(listViewData.size());
            int width = listViewData.size() * columnWidth;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,LinearLayout.LayoutParams.WRAP_CONTENT);
            gridViewDocs.setLayoutParams(params);
            gridViewDocs.setColumnWidth(columnWidth);
            // Maps each row's head, doc_name and doc_dept keys to the image view and the two text
            // views, in that order.
            ImageAdapter adapter = new ImageAdapter(this,listViewData,
                    R.layout.list_item_register_doctor_grid,
                    new String[]{"head","doc_name","doc_dept"},
                    new int[]{R.id.iv_head,R.id.tv_doc_name,R.id.tv_doc_dept});
            gridViewDocs.setAdapter(adapter);
            gridViewDocs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    listViewItemClick(parent,position);
                }
            });
        }
    }

    /**
     * Reads back the DocDto that changeData stored under "Dto" and copies its department and
     * profile fields into RegisterSelectedDto. The intent carries no extras, so the chosen doctor
     * is passed only through RegisterSelectedDto's static state.
     */
    private void listViewItemClick(AdapterView<?> listView,int position) {

        DocDto regDto =  (DocDto)((Map)listView.getAdapter().getItem(position)).get("Dto");

        Intent intent = new Intent(this,SelectExpertDateActivity.class);
        // Cleared first so that no department or doctor field from an earlier selection survives.
        RegisterSelectedDto.Clear();
        RegisterSelectedDto.getDeptDto().setId(regDto.getDeptId());
        RegisterSelectedDto.getDeptDto().setName(regDto.getDeptName());
        RegisterSelectedDto.getDocDto().setId(regDto.getId());
        RegisterSelectedDto.getDocDto().setDeptId(regDto.getDeptId());
        RegisterSelectedDto.getDocDto().setDeptName(regDto.getDeptName());
        RegisterSelectedDto.getDocDto().setImageUrl(regDto.getImageUrl());
        RegisterSelectedDto.getDocDto().setName(regDto.getName());
        RegisterSelectedDto.getDocDto().setSpecialty(regDto.getSpecialty());
        startActivity(intent);
    }

    @Override
    protected void onSave(Message message) throws NetworkException {

    }
    /**
     * Turns each DocDto into a row map. Each row holds the adapter's display keys plus deptId, id
     * and the DTO itself under "Dto" for the click handler. Null or empty input returns an empty
     * list, never null.
     */
    private List<Map<String,Object>> changeData(List<DocDto> regLists){
        List<Map<String,Object>> list = new ArrayList<Map<String, Object>>();
        if(regLists != null && regLists.size() != 0){
            for (DocDto dto : regLists) {
                Map<String,Object> map = new HashMap<String, Object>();
                map.put("head",dto.getImageUrl());
                map.put("doc_name",dto.getName());
                map.put("doc_dept",dto.getDeptName());
                map.put("deptId",dto.getDeptId());
                map.put("id",dto.getId());
                map.put("Dto",dto);

                list.add(map);
            }
        }
        return list;
    }
}
