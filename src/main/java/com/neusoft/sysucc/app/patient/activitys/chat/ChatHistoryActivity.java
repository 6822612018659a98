/*
 * Shows the past messages of one consultation group as a read-only list. bindViews reads the
 * CloudRegModel from the intent and posts the doctor's name, department and level to the view
 * model. loadData requests the group's record. The observer in observeData replaces msgItems and
 * rebuilds imageUrls from the reply. Tapping a row either opens the image viewer on the shared
 * imageUrls list, or downloads a file attachment on a worker thread and hands it to FileOpener.
 */
package com.neusoft.sysucc.app.patient.activitys.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.adapter.ChatHistoryMessageAdapter;
import com.neusoft.sysucc.app.patient.base.BaseActivity;
import com.neusoft.sysucc.app.patient.databinding.ActivityChatHistoryBinding;
import com.neusoft.sysucc.app.patient.display.CloudFileStorage;
import com.neusoft.sysucc.app.patient.display.FileOpener;
import com.neusoft.sysucc.app.patient.display.StatusBarUtil;
import com.neusoft.sysucc.app.patient.http.BaseResponse;
import com.neusoft.sysucc.app.patient.model.CloudRegModel;
import com.neusoft.sysucc.app.patient.model.DoctorInfoModel;
import com.neusoft.sysucc.app.patient.model.im.ImageInfoArrayModel;
import com.neusoft.sysucc.app.patient.model.im.MsgBodyModel;
import com.neusoft.sysucc.app.patient.model.im.MsgItem;
import com.neusoft.sysucc.app.patient.viewmodel.ChatHistoryViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ChatHistoryActivity extends BaseActivity {
    /**
     * Local URLs of every type "1" image entry in the current list, in message order; rebuilt on
     * each reply and passed whole to the image viewer.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private ActivityChatHistoryBinding binding;

    private ChatHistoryViewModel viewModel;
    private DoctorInfoModel doctorInfo;
    private String idCardNo;
    private ChatHistoryMessageAdapter adapter;
    /**
     * Shared with the adapter and only cleared and refilled in place, so the adapter always sees
     * the same instance.
     */
    private ArrayList<MsgItem> msgItems = new ArrayList<>();
    private CloudRegModel cloudRegModel;//一次会话记录

    //文件存储路径
    private static String cacheDirPath = Environment.getExternalStorageDirectory().toString() + "/PalmhospitalCloudFile";

    /**
     * bindViews casts and reads the "cloudRegModel" extra without a null check, so callers must
     * always pass one.
     */
    public static void start2(Context context, CloudRegModel cloudRegModel, String idCardNo) {
        Intent intent = new Intent(context, ChatHistoryActivity.class);
        intent.putExtra("cloudRegModel", cloudRegModel);
        intent.putExtra("idCardNo", idCardNo);
        context.startActivity(intent);
    }
    /**
     * Runs on a new thread with 5-second connect and read timeouts. The file name is the text
     * after the last slash, so a url ending "/docs/report.pdf" gives "report.pdf", and a url with
     * no slash becomes the whole name. Only an HTTP 200 reply is written and opened; other codes
     * do nothing, and exceptions are only printed.
     */
    public void downloadFile(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL httpurl = new URL(url);
                    int indx= url.lastIndexOf('/');
                    final String fileName = url.substring(indx+1);
                    HttpURLConnection conn = (HttpURLConnection) httpurl.openConnection();
                    conn.setReadTimeout(5000);
                    conn.setConnectTimeout(5000);
                    conn.setRequestMethod("GET");
                    if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){
                        InputStream inputStream = conn.getInputStream();
                        FileOutputStream os = null;
                        if (inputStream != null) {
                            CloudFileStorage store = new CloudFileStorage();
                            File file = store.createFile(fileName);
                            os = new FileOutputStream(file); //手机存储
                            byte[] buf = new byte[1024];
                            int i;
                            while ((i = inputStream.read(buf)) != -1) {
                                //循环下载，写入到手机存储，供文件打开
                                os.write(buf, 0, i);
                            }
                        }

                        // os stays null when no stream came back, and then no file is created or
                        // closed, though the opener below still runs.
                        if(os != null){
                            os.flush();
                            os.close(); //文件下载完毕
                        }

                        // Builds the path from cacheDirPath and the same fileName, so it finds the
                        // download only where CloudFileStorage.createFile writes into that
                        // directory.
                        FileOpener.openFile(ChatHistoryActivity.this,cacheDirPath+ File.separator+fileName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }


    @Override
    protected void loadData() {
        // Uses the cloudRegModel set in bindViews; the reply arrives through the LiveData observed
        // in observeData.
        viewModel.chatRecordRequest.requestChatRecord(cloudRegModel.getGroupId(), "", "", "0");

    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this,false);
        idCardNo = getIntent().getStringExtra("idCardNo");
        adapter = new ChatHistoryMessageAdapter(ChatHistoryActivity.this, msgItems, idCardNo);
        adapter.setListener(new ChatHistoryMessageAdapter.ChatHistoryItemClickListener() {
            @Override
            public void onItemClick(ChatHistoryMessageAdapter adapter, int position) {
                // position indexes msgItems, the adapter's own list, so it matches the tapped row.
                MsgItem msgItem = msgItems.get(position);
                // Only the first body element decides the message kind. For an image, the last
                // type "1" entry's local URL becomes the starting picture, and observeData fills
                // imageUrls by the same rule, so the viewer can find it. With no type "1" entry, s
                // stays empty.
                if (msgItem.getMsgBody() != null && msgItem.getMsgBody().size() > 0 && msgItem.getMsgBody().get(0).getMsgType().equals("TIMImageElem")) {
                    String s = "";
                    List<ImageInfoArrayModel> arr = msgItem.getMsgBody().get(0).getMsgContent().getImageInfoArray();
                    for (ImageInfoArrayModel k : arr) {
                        if (k.getType().equals("1")) {
                            s = k.getLocalUrl();
                        }
                    }
                    CloudImageSwitcherActivity.start(ChatHistoryActivity.this, imageUrls, s);
                } else if(msgItem.getMsgBody() != null && msgItem.getMsgBody().size() > 0 && (msgItem.getMsgBody().get(0).getMsgType().equals("TIMFileElem")) && msgItem.getMsgBody().get(0).getMsgContent() != null && !TextUtils.isEmpty(msgItem.getMsgBody().get(0).getMsgContent().getLocalUrl())){
                    downloadFile(msgItem.getMsgBody().get(0).getMsgContent().getLocalUrl());
                }

            }
        });
        binding.rcvListChat.setLayoutManager(new LinearLayoutManager(this));
        binding.rcvListChat.setAdapter(adapter);
        // Replacing the field is harmless because the observer and the click handler read it at
        // call time.
        imageUrls = new ArrayList<>();
    }

    @Override
    protected void observeData() {
        viewModel.chatRecordRequest.getChatRecordLiveData().observe(this, new Observer<BaseResponse<ArrayList<MsgItem>>>() {
            @Override
            public void onChanged(BaseResponse<ArrayList<MsgItem>> arrayListBaseResponse) {
                // Both lists are cleared before refilling, so a repeated reply replaces the
                // content instead of appending; getData() must not be null for addAll.
                msgItems.clear();
                imageUrls.clear();
                msgItems.addAll(arrayListBaseResponse.getData());
                adapter.notifyDataSetChanged();
                // For example, two image messages that each hold one type "1" entry yield a
                // two-item imageUrls.
                for(MsgItem msgItem : msgItems){
                    if (msgItem.getMsgBody() != null && msgItem.getMsgBody().size() > 0 && "TIMImageElem".equals(msgItem.getMsgBody().get(0).getMsgType())) {
                        List<ImageInfoArrayModel> arr = msgItem.getMsgBody().get(0).getMsgContent().getImageInfoArray();
                        for (ImageInfoArrayModel k : arr) {
                            if (k.getType().equals("1")) {
                                imageUrls.add(k.getLocalUrl());
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void bindViews() {
        // Must run before initView and loadData, which use binding, viewModel and cloudRegModel
        // set here.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_history);
        binding.setLifecycleOwner(this);
        viewModel = createViewModel(ChatHistoryViewModel.class);
        cloudRegModel = (CloudRegModel) getIntent().getSerializableExtra("cloudRegModel");
        // The "" + prefix turns a null field into the text "null" instead of passing null.
        doctorInfo = new DoctorInfoModel("" + cloudRegModel.getDoctorName(), "" + cloudRegModel.getDeptName(), "" + cloudRegModel.getRegLevel());
        viewModel.getDoctorInfoData().postValue(doctorInfo);
        binding.setViewModel(viewModel);
    }
}
