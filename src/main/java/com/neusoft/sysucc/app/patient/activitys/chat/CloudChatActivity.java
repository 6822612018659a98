/*
 * Runs the live chat for one consultation group on the Tencent IM chat UI. loadData reads the
 * session and patient from the intent, binds the chat layout to the session's group, and sets
 * avatars and input actions. It also installs a renderer for custom notice messages and starts a
 * countdown of the remaining time shown in tvRemainder. The countdown is a Runnable that reposts
 * itself on handler every second until it reaches zero, and onDestroy removes it. ClickHandler,
 * bound to the layout, opens web pages and the history screen for the same session.
 */
package com.neusoft.sysucc.app.patient.activitys.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.BaseWebActivity;
import com.neusoft.sysucc.app.patient.base.BaseActivity;
import com.neusoft.sysucc.app.patient.constants.UrlConstants;
import com.neusoft.sysucc.app.patient.databinding.ActivityCloudChatBinding;
import com.neusoft.sysucc.app.patient.display.AgeCalculator;
import com.neusoft.sysucc.app.patient.display.DefaultAvatarHelper;
import com.neusoft.sysucc.app.patient.display.FileOpener;
import com.neusoft.sysucc.app.patient.display.LogUtils;
import com.neusoft.sysucc.app.patient.display.StatusBarUtil;
import com.neusoft.sysucc.app.patient.model.ChatModel;
import com.neusoft.sysucc.app.patient.model.CloudRegModel;
import com.neusoft.sysucc.app.patient.model.PatientModel;
import com.neusoft.sysucc.app.patient.viewmodel.ChatViewModel;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class CloudChatActivity extends BaseActivity {
    private ActivityCloudChatBinding binding;
    private ChatViewModel viewModel;
    private CloudRegModel cloudRegModel;
    private PatientModel patientModel;
    private String idCardNo;
    private MessageLayout messageLayout;
    private InputLayout inputLayout;
    /**
     * Remaining session time in milliseconds, seeded from getCountDown() and lowered by 1000 on
     * each tick.
     */
    private long countDown = 0;
    Handler handler = new Handler();


    /**
     * Converts milliseconds to zero-padded hours and minutes, dropping seconds. For 5,430,000,
     * hour is 1 and min is (5,430,000 - 3,600,000) / 60,000 = 30, giving "01小时30分". Hours above 99
     * print with more digits.
     */
    public static String formatCountDown(long l) {
        long hour = (long) (l / (1000 * 60 * 60));
        long min = (long) ((l - hour * 60 * 60 * 1000) / (1000 * 60));
        long ss = (l % (1000 * 60) / 1000);
        return String.format(
                "%02d" + "小时" + "%02d" + "分", hour, min);
    }

    /**
     * Subtracts a second before testing, so a start value of 1000 shows the expiry text on the
     * first tick; while time remains it schedules itself again.
     */
    Runnable countDownTask = new Runnable() {
        public void run() {
            countDown -= 1000;
            //判断countDown是否大于0
            if (countDown > 0) {
                Spanned span = Html.fromHtml(formatCountDown(countDown));
                binding.tvRemainder.setText(span);
                //一秒后再次执行
                handler.postDelayed(this, 1000);
            }else {
                binding.tvRemainder.setText("即将过期，请及时提问。");
            }
        }
    };

    /**
     * Ticking starts one second after this call, and only when the session carries a positive
     * countdown string; null or a non-positive value shows the expiry text at once. Long.parseLong
     * throws on a non-numeric string.
     */
    private void startCountDown(){
        if(cloudRegModel.getCountDown() != null && Long.parseLong(cloudRegModel.getCountDown()) > 0){
            countDown = Long.parseLong(cloudRegModel.getCountDown());
            //一秒后开始倒计时
            handler.postDelayed(countDownTask, 1000);
        }else {
            binding.tvRemainder.setText("即将过期，请及时提问。");
        }
    }
    /**
     * loadData reads these extras back; patientModel must be present because its birthday and
     * gender choose the patient avatar.
     */
    public static void start(Context context, CloudRegModel cloudRegModel, String idCardNo,PatientModel patientModel) {
        Intent intent = new Intent(context, CloudChatActivity.class);
        intent.putExtra("cloudRegModel", cloudRegModel);
        intent.putExtra("idCardNo", idCardNo);
        intent.putExtra("patientModel",patientModel);
        context.startActivity(intent);
    }

    @Override
    protected void loadData() {
        // Extras are copied only when present, but cloudRegModel and patientModel are used below
        // without null checks, so both must be in the intent.
        if(getIntent().getSerializableExtra("cloudRegModel")!=null){
            cloudRegModel = (CloudRegModel) getIntent().getSerializableExtra("cloudRegModel");
        }
        if(getIntent().getSerializableExtra("patientModel")!=null){
            patientModel = (PatientModel) getIntent().getSerializableExtra("patientModel");
        }
        idCardNo = getIntent().getStringExtra("idCardNo");
        // Publishes the group id and doctor name to the view model used by the bound layout.
        viewModel.getChatData().postValue(new ChatModel(cloudRegModel.getGroupId(),cloudRegModel.getDoctorName()));
        binding.chatLayout.initDefault();
        // Binds the chat layout to the session's group, with the doctor's name as the chat name;
        // initDefault runs before setChatInfo and the layout getters below.
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(cloudRegModel.getGroupId());
        chatInfo.setType(2);
        chatInfo.setChatName(cloudRegModel.getDoctorName());
        binding.chatLayout.setChatInfo(chatInfo);
        binding.chatLayout.getTitleBar().setVisibility(View.GONE);

        messageLayout = binding.chatLayout.getMessageLayout();
        // The patient's avatar is chosen from gender and the age computed from birthday; the
        // doctor side always shows the default doctor drawable.
        messageLayout.setRightAvatarUrl(DefaultAvatarHelper.getAvatarByAgeAndGender(AgeCalculator.getAge(patientModel.getBirthday()),patientModel.getGender()));
        messageLayout.setLeftAvatar(R.drawable.doc_head_default);
        messageLayout.setAvatarRadius(50);
        messageLayout.setAvatarSize(new int[]{48, 48});
        // A long press shows the item pop-up menu, and a tapped file opens through FileOpener with
        // the application context; avatar taps are ignored.
        messageLayout.setOnItemClickListener(new MessageLayout.OnItemLongClickListener() {
            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {

            }

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                messageLayout.showItemPopMenu(position, messageInfo, view);
            }

            @Override
            public void onMessageFileClick(View view, int position, MessageInfo messageInfo, String file) {
                FileOpener.openFile(CloudChatActivity.this.getApplicationContext(),file);
                LogUtils.debug(file);
            }
        });

        inputLayout = binding.chatLayout.getInputLayout();
        // Camera, file and photo sending stay enabled and video recording is disabled.
        inputLayout.disableCaptureAction(false);
        inputLayout.disableSendFileAction(false);
        inputLayout.disableSendPhotoAction(false);
        inputLayout.disableVideoRecordAction(true);

        // Voice input is enabled only when the doctor's config has isVoice equal to "1"; a missing
        // config or any other value disables it.
        if(cloudRegModel!=null && cloudRegModel.getDoctUserConfigInfo()!=null && !TextUtils.isEmpty(cloudRegModel.getDoctUserConfigInfo().getIsVoice())&& cloudRegModel.getDoctUserConfigInfo().getIsVoice().equals("1")){
            inputLayout.disableAudioInput(false);
        }else {
            inputLayout.disableAudioInput(true);
        }
        messageLayout.setOnCustomMessageDrawListener(new IOnCustomMessageDrawListener() {
            @Override
            public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo, int position) {
                // The custom element's bytes are decoded with the platform default charset and
                // parsed by Gson into CustomMessageData. A null result or an empty msgType is
                // treated as a system message, and no extra view is drawn.
                V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
                String convert = new String(customElem.getData());
                Gson gson = new Gson();
                CustomMessageData msg = gson.fromJson(convert, CustomMessageData.class);
                if (msg == null || TextUtils.isEmpty(msg.getMsgType())) {
                    LogUtils.debug("system custom message");
                } else {
                    LogUtils.debug("self custom message");
                    View view = null;
                    // Every non-empty msgType, listed or not, inflates the same custom_msg view
                    // into the row, so view is never null below.
                    switch (msg.getMsgType()) {
                        default:
                            view = LayoutInflater.from(CloudChatActivity.this).inflate(R.layout.custom_msg, null, false);
                            parent.addMessageItemView(view);
                            break;
                        case "1000":
                        case "1001":
                        case "1002":
                        case "1003":
                        case "1004":
                            view = LayoutInflater.from(CloudChatActivity.this).inflate(R.layout.custom_msg, null, false);
                            parent.addMessageItemView(view);
                            break;

                    }
                    TextView system = view.findViewById(R.id.tv_custom_system);

                    String info = "";
                    // Codes "1000" to "1006" map to fixed notice texts; any other code shows an
                    // empty notice.
                    switch (msg.getMsgType()) {
                        case "1000":
                            info = "医生已为您开立申请单，请及时预约、缴费";
                            break;
                        case "1001":
                            info = "医生已为您接诊，请及时提问";
                            break;
                        case "1002":
                            info = "此次问诊结束，祝您早日康复";
                            break;
                        case "1003":
                            info = "医生已为您继续接诊，请追加提问";
                            break;
                        case "1004":
                            info = "医生已为您退号退费，请注意查收";
                            break;
                        case "1005":
                            info = "自动停诊";
                            break;
                        case "1006":
                            info = "医生对您发起视频...";
                            break;
                        default:
                            info = "";
                            break;
                    }
                    system.setText(info);
                }
            }
        });
        // Started after the layout setup; the first tick comes one second later.
        startCountDown();
    }

    @Override
    protected void observeData() {

    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks so the runnable stops updating binding once the screen is destroyed.
        handler.removeCallbacks(countDownTask);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this, false);
    }

    @Override
    protected void bindViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cloud_chat);
        binding.setLifecycleOwner(this);
        viewModel = createViewModel(ChatViewModel.class);
        binding.setEventListener(new ClickHandler());
        binding.setViewModel(viewModel);
    }




    /**
     * Data-binding click targets set through setEventListener; each web page URL has
     * UrlConstants.buildUserQuery() appended.
     */
    public class ClickHandler {
        public void openGuidelines(View v) {
            BaseWebActivity.startWithUrl(CloudChatActivity.this, "https://patientcloud.hospital.example/outPatientPay/checkGuidelines" + UrlConstants.buildUserQuery());
        }


        public void openPersonalIssue(View v) {
            // Also appends the session's clinicNo, so cloudRegModel must already be loaded when
            // this is tapped.
            BaseWebActivity.startWithUrl(CloudChatActivity.this, "https://patientcloud.hospital.example/personalIssueDetail" + UrlConstants.buildUserQuery() + "&clinicNo=" + cloudRegModel.getClinicNo());
        }

        public void openChatHistory(View v) {
            // Hands the same session and idCardNo to the history screen.
            ChatHistoryActivity.start2(CloudChatActivity.this, cloudRegModel, idCardNo);

        }

        public void openPayHome(View v) {
            BaseWebActivity.startWithUrl(CloudChatActivity.this, "https://patientcloud.hospital.example/outPatientPay/outPatientPayHome" + UrlConstants.buildUserQuery());
        }
    }

}
