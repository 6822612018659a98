/*
 * Shows a family member's treatment cards and lets the user pick the default card or delete one.
 * onLoadData fetches the cards for the FamilyMemberDto from the intent and turns them into row
 * maps, and onHandleMessage then builds the ListView. A tap marks the row as default locally and
 * sends defaultWhat to onSave, while a confirmed long press sends deleteWhat. onSave calls the
 * service and hands the result on through setMessage, and a delete answer triggers a reload. A
 * RESULT_OK from a started activity also reloads.
 */
package com.neusoft.healthcarebao.appuser;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.neusoft.healthcarebao.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.dto.ResultDto;
import com.neusoft.healthcarebao.service.NetworkException;
import com.neusoft.healthcarebao.serviceinterface.IAppUserService;
import com.neusoft.healthcarebao.util.BitmapUtil;
import com.neusoft.healthcarebao.zszl.dto.CardNoDto;
import com.neusoft.healthcarebao.zszl.dto.FamilyMemberDto;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;
import com.neusoft.widget.ImageAdapter;
import com.neusoft.widget.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 〈诊疗卡列表界面〉
 * </p>
 */
public class CardNoListActivity extends HealthcarebaoNetworkActivity
{
    /**
     * 诊疗卡使用服务
     */
    private IAppUserService service;
    
    /**
     * 本人就诊卡列表
     */
    private ListView listView;    
    
    /**
     * 就诊卡添加按钮
     */
    private Button btn_add;
    
    /**
     * 申请按钮
     */
    private Button btn_applay;
    
    /**
     * Holds one map per card, keyed by the names iniUi binds. A load rebuilds it, and taps then
     * change only the DefaultUsed entries in place.
     */
    private List<Map<String, Object>> listViewData;
    
    /**
     * 添加请求码
     */
    private int requestCode = 100;
    
    /**
     * 申请
     */
    private int applayWhat = 10;
    
    /**
     * 删除
     */
    private int deleteWhat = 11;
    
    /**
     * 默认就诊卡
     */
    private int defaultWhat = 12;  
    
    /**
     * Read from the "FamilyMemberDto" extra. Its id is sent with every list, delete and
     * default-card call, so the screen needs that extra.
     */
    private FamilyMemberDto familyMember;
    
    /* (non-Javadoc)
     * @see com.neusoft.healthcarebao.HealthcarebaoActivity#onGetLayout()
     */
    @Override
    protected int onGetLayout()
    {
        return R.layout.activity_cardno_list;
    }

    /* (non-Javadoc)
     * @see com.neusoft.healthcarebao.HealthcarebaoActivity#onInit()
     */
    @Override
    protected void onInit()
    {
     // 服务
        service = app.getServiceFactory().CreateAppUserService();
        
        listViewData = new ArrayList<Map<String,Object>>();
        
        familyMember = (FamilyMemberDto) this.getIntent().getSerializableExtra("FamilyMemberDto");
        
        // listview
        listView = (ListView) findViewById(R.id.lv_card_no);
        // 添加
        btn_add = (Button) findViewById(R.id.btn_add);
        btn_add.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(CardNoListActivity.this, CardNoListActivity.class);
                // Starts an activity for a result under request code 100. onActivityResult reloads
                // the list when that activity returns RESULT_OK.
                CardNoListActivity.this.startActivityForResult(intent, requestCode);
            }
        });
        
        // 申请
        btn_applay = (Button) findViewById(R.id.btn_applay);
        btn_applay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Message msg = new Message();
                msg.what = applayWhat;
                save(msg);
            }
        });
        
        initActionBar();
    }
    
    
    /**
     * 初始化ActionBar
     */
    private void initActionBar()
    {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        // 设置标题
        actionBar.setTitle("诊疗卡列表");
        // 设置是否显示按钮
        actionBar.setShowHome(true);
        // 设置动作
        actionBar.setHomeAction(new ActionBar.BackAction()
        {
            @Override
            public void performAction(View view)
            {
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });
    }
    
    
    /* (non-Javadoc)
     * @see com.neusoft.healthcarebao.HealthcarebaoNetworkActivity#onLoadData()
     */
    @Override
    protected void onLoadData() throws NetworkException
    {
        // A null return value becomes an empty list in changeData. The converted rows are stored
        // here and shown by iniUi from the final branch of onHandleMessage.
        ResultDto<List<CardNoDto>> result = service.GetCardNoList(familyMember.getId());
        
        listViewData = changeData(result.getReturnValue());
    }

    /**
     * 转换数据
     * 
     * @param regLists
     * @return
     */
    private List<Map<String, Object>> changeData(List<CardNoDto> regLists)
    {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // A null or empty card list yields an empty row list, so the view shows no rows instead of
        // failing.
        if (regLists != null && regLists.size() != 0)
        {
            for (CardNoDto dto : regLists)
            {
                Map<String, Object> map = new HashMap<String, Object>();

                // 创建时间
                map.put("CreateTime", dto.getCreateText());

                // DefaultUsed holds the marker bitmap for the default card and null for the
                // others. ImageAdapter binds this entry to iv_default.
                if (dto.getDefaultUsed())
                {
                    // 默认就诊卡-默认
                    map.put("DefaultUsed", BitmapUtil.getBitmap(R.drawable.default_used));
                }
                else
                {
                    // 默认就诊卡-否
                    map.put("DefaultUsed", null);
                }

                // 就诊卡里余额
                map.put("Balance", dto.getBalance());
                // 卡号
                map.put("Number", dto.getNumber());
                // 最近使用提示
                map.put("LastUsedHint", dto.getLastUsedHint());

                // 完整对象
                map.put("Dto", dto);

                // 加入整个列表
                list.add(map);
            }
        }

        return list;
    }
    
    /* (non-Javadoc)
     * @see com.neusoft.healthcarebao.HealthcarebaoNetworkActivity#onHandleMessage(android.os.Message)
     */
    @Override
    protected void onHandleMessage(Message msg)
    {
        // Codes 11 and 12 are told apart from each other and from 0, the code a reload answers
        // with. Any code other than 11 or 12 falls through to iniUi and rebuilds the list from
        // listViewData.
        if (msg.what == deleteWhat)
        {
            // the reload answers as a load (what 0), not as another delete
            setMessage(0);
            refreshData();
        }
        else if (msg.what == defaultWhat)
        {
            
        }
        else
        {
          //就诊卡
            iniUi();  
        }
    }
    
    
    /**
     * 初始化页面
     */
    private void iniUi()
    {
        // 使用ImageAdapter转换listview
        ImageAdapter adapter = new ImageAdapter(this, listViewData,
                R.layout.list_item_cardno, new String[]
                { "CreateTime", "DefaultUsed", "Balance", "Number", "LastUsedHint" }, new int[]
                { R.id.tv_createTime, R.id.iv_default, R.id.tv_balance, R.id.tv_number, R.id.tv_hint });

        // 适配器
        listView.setAdapter(adapter);

        // 点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            // Every row's mark is cleared first, so only one row carries the bitmap. For example,
            // tapping row 2 of 3 leaves rows 0 and 1 with null and row 2 with the bitmap, and then
            // sends that card's id to onSave. onHandleMessage takes no action on a defaultWhat
            // answer, so the mark set here is the one that stays shown.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // 先清空原来的
                for (Map<String, Object> map : listViewData)
                {
                    map.put("DefaultUsed", null);
                }

                // 设置当前点击的为默认就诊卡
                listViewData.get(position).put("DefaultUsed",
                        BitmapUtil.getBitmap(R.drawable.default_used));
                // 数据变换通知
                ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();

                Message msg = new Message();
                msg.what = defaultWhat;
                // The card is read back from the row map's "Dto" entry, the object changeData
                // stored there.
                CardNoDto dto = (CardNoDto) ((Map) parent.getAdapter().getItem(position)).get("Dto");
                msg.obj = dto.getId();
                save(msg);
            }
        });

        // 长按删除
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The message is built before the dialog opens but is sent only from doConfirm.
                // Cancelling dismisses the dialog and sends nothing.
                Message msg = new Message();
                msg.what = deleteWhat;

                final MyDialog dialog = new MyDialog(CardNoListActivity.this, "您要删除诊疗卡？如需再用，需要重新添加。");
                dialog.show();
                dialog.setClicklistener(new MyDialog.ClickListenerInterface()
                {
                    @Override
                    public void doConfirm()
                    {
                        dialog.dismiss();

                        // 作为删除条件
                        CardNoDto dto = (CardNoDto) ((Map) parent.getAdapter().getItem(position)).get("Dto");
                        msg.obj = dto.getId();
                        save(msg);
                    }

                    @Override
                    public void doCancel()
                    {
                        dialog.dismiss();
                    }
                });

                // Returning true consumes the long press, so the tap listener does not fire
                // too and this card is not also set as the default.
                return true;
            }
        });

    }

    /* (non-Javadoc)
     * @see com.neusoft.healthcarebao.HealthcarebaoNetworkActivity#onSave(android.os.Message)
     */
    @Override
    protected void onSave(Message msg) throws NetworkException
    {
        // Each branch replaces msg.obj, which held the card id, with the service result and passes
        // the same message on. msg.obj must be non-null here because toString is called on it.
        if(msg.what == deleteWhat)
        {
            ResultDto<String> result = service.DeleteCardNo(app.getToken(), familyMember.getId(), msg.obj.toString());
            msg.obj = result;
            setMessage(msg);            
        }
        else if (msg.what == defaultWhat)
        {
            ResultDto<String> result = service.SetDefaultCardNo(app.getToken(), familyMember.getId(), msg.obj.toString());
            msg.obj = result;
            setMessage(msg);
        }
    }
    
    
    /* (non-Javadoc）
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // 成功了
        if (resultCode == RESULT_OK)
        {
            // Any request code is accepted here, and only the result code is checked.
            refreshData();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
