/*
 * Shows a chat's message history in a RecyclerView, where every row uses one layout holding a sent
 * section, a received section and a system-notice section. onBindViewHolder picks the section from
 * the sender account's length and decides from the previous message's time whether to show a
 * timestamp. It then uses the first body element's type to reveal one text, image, voice or file
 * view, or a custom notice. Voice rows play through the shared AudioPlayer instance, and row
 * clicks go to the listener given through setListener.
 */
package com.neusoft.sysucc.app.patient.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.sysucc.app.patient.activitys.chat.CustomMessageData;
import com.neusoft.sysucc.app.patient.display.DefaultAvatarHelper;
import com.neusoft.sysucc.app.patient.model.im.ImageInfoArrayModel;
import com.neusoft.sysucc.app.patient.model.im.MsgBodyModel;
import com.neusoft.sysucc.app.patient.model.im.MsgItem;
import com.neusoft.sysucc.app.patient.view.CircleImageView;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ChatHistoryMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list, stored as passed in; getItemCount and onBindViewHolder read it directly,
     * so its size and contents decide what the rows show.
     */
    private ArrayList<MsgItem> messages;
    /**
     * Called from every row's click handler in ChatHistoryViewHolder, so it has to be set before
     * the user taps a row.
     */
    private ChatHistoryItemClickListener listener;
    private int lastIndex = 0;

    /**
     * Voice bubble width is this base plus 6 dp for each second, capped at MAX_AUDIO_WIDTH.
     */
    private static final int AUDIO_BASE_WIDTH = ScreenUtil.getPxByDp(60);
    private static final int MAX_AUDIO_WIDTH = ScreenUtil.getPxByDp(250);
    /**
     * Unlike the voice widths above, this value is applied as raw pixels and is not converted from
     * dp.
     */
    private static final int MAX_IMAGE_SIZE = 540; // 消息列表中，单边最大图片宽度或高度

    /**
     * Used only to choose the avatar shown beside the patient's own messages.
     */
    private String idCardNo;
    private String extraText;

    public ChatHistoryMessageAdapter(Context context, ArrayList<MsgItem> datas, String idCardNo) {
        this.context = context;
        this.messages = datas;
        this.idCardNo = idCardNo;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Turns a millisecond epoch string into a yyyy-MM-dd string. The literal text "null" gives an
     * empty string, and any other non-numeric text makes Long.parseLong throw
     * NumberFormatException.
     */
    private String formatDate(String date) {
        if (date.equals("null")) {
            return "";
        }
        Long tXm = Long.parseLong(date);
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        return s.format(new Date(tXm));
    }

    /**
     * 根据时间戳格式化时间
     * @param millis 时间戳
     * @param pattern 时间格式，eg. "yyyy-MM-dd HH:mm:ss"
     */
    public static String formatTime(long millis, String pattern) {
        // A new SimpleDateFormat is built on each call, using the device's default locale and time
        // zone.
        Date date = new Date(millis);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 根据图片原始宽高，缩放layoutParams，用于更改缩略图ImageView的大小
     * @param lp 缩略图ImageView的layoutParams
     * @param originWidth 原始图片宽度，为0时不做修改
     * @param originHeight 原始图片高度，为0时不做修改
     */
    private ViewGroup.LayoutParams scaleLayoutParams(ViewGroup.LayoutParams lp, final int originWidth, final int originHeight) {
        // A zero on either side means there is nothing to derive a ratio from, so the params come
        // back unchanged.
        if (originWidth == 0 || originHeight == 0) {
            return lp;
        }
        // Square images take the else branch and end up MAX_IMAGE_SIZE on both sides.
        if (originWidth > originHeight) {
            // 宽图
            lp.width = MAX_IMAGE_SIZE;
            // The long side is pinned to 540 and the short side is scaled in proportion with
            // integer division. For 1080x720 that gives 540 by 540*720/1080 = 360, and a 600x1200
            // image gets 270 wide by 540 high.
            lp.height = MAX_IMAGE_SIZE * originHeight / originWidth;
        } else {
            // 长图
            lp.width = MAX_IMAGE_SIZE * originWidth / originHeight;
            lp.height = MAX_IMAGE_SIZE;
        }
        return lp;
    }

    public void setListener(ChatHistoryItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // There is one row for each list entry, and every row uses the same view type.
        return messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates ChatHistoryViewHolder.
        ChatHistoryViewHolder holder = (ChatHistoryViewHolder) viewHolder;

        MsgItem item = messages.get(i);

        // Positions 0 and 1 always show their timestamp. From position 2 on, the time gap to the
        // previous entry decides.
        if (i > 1) {
            MsgItem lastItem = messages.get(i - 1);
            if (lastItem != null) {
                // 与上一条消息间隔不少于300秒时显示时间
                if (item.getMsgTime() - lastItem.getMsgTime() >= 300L) {
                    holder.timeText.setVisibility(View.VISIBLE);
                    // Message times are in seconds, hence the multiplication by 1000 for Date.
                    // With the previous message at 1000 s, one at 1299 s hides its time and one at
                    // 1300 s shows it.
                    holder.timeText.setText(DateTimeUtil.getTimeFormatText(new Date(item.getMsgTime() * 1000L)));
                } else {
                    holder.timeText.setVisibility(View.GONE);
                }
            }
        } else {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(DateTimeUtil.getTimeFormatText(new Date(item.getMsgTime() * 1000L)));
        }
        String url;
        // 如果是自己发送的消息
        if (item.getFromAccount().length() > 6) {
            // This is reached when the sender account is longer than six characters. Only the self
            // section is shown, and its avatar is loaded by Glide from the image
            // DefaultAvatarHelper picks for idCardNo, with default_header displayed until it
            // arrives.
            holder.selfLayout.setVisibility(View.VISIBLE);
            holder.otherLayout.setVisibility(View.GONE);
            holder.customLayout.setVisibility(View.GONE);

            // 头像，设置默认头像
            Glide.with(context)
                    .load(DefaultAvatarHelper.getAvatarByIdCard(idCardNo))
                    .placeholder(R.drawable.default_header)
                    .into(holder.selfAvatar);

            // Only the first body element is rendered. Messages with a null or empty body leave
            // the content views as they were.
            if (item.getMsgBody() != null && item.getMsgBody().size() > 0) {
                MsgBodyModel body = item.getMsgBody().get(0);
                // 消息内容
                holder.selfText.setVisibility(View.GONE);
                // Rows are recycled, so every content view is hidden first and the switch then
                // reveals just the one for this type.
                holder.selfImage.setVisibility(View.GONE);
                holder.selfAudio.setVisibility(View.GONE);
                holder.selfFile.setVisibility(View.GONE);
                switch (body.getMsgType()) {
                    case "TIMTextElem":
                        holder.selfText.setVisibility(View.VISIBLE);
                        // FaceManager writes the text into the view with emoji codes turned into
                        // images.
                        FaceManager.handlerEmojiText(holder.selfText, body.getMsgContent().getText(), false);
                        break;
                    case "TIMImageElem":
                        holder.selfImage.setVisibility(View.VISIBLE);
                        // The thumbnail's size and URL both come from the third entry of the image
                        // info array. That array needs at least three entries, or get(2) throws.
                        ImageInfoArrayModel imageInfo = body.getMsgContent().getImageInfoArray().get(2);
                        // 调整图片缩略图大小
                        holder.selfImage.setLayoutParams(scaleLayoutParams(holder.selfImage.getLayoutParams(), imageInfo.getWidth(), imageInfo.getHeight()));
                        url = imageInfo.getUrl();
                        // Loads the image with corners rounded by a radius of 10.
                        GlideEngine.loadCornerImage(holder.selfImage, url, null, 10);
                        break;
                    case "TIMSoundElem":
                        holder.selfAudio.setVisibility(View.VISIBLE);
                        int duration = body.getMsgContent().getSecond();
                        // A zero-second clip is shown as 1 second, so it gets a non-zero extra
                        // width and a 1'' label.
                        if (duration == 0) {
                            duration = 1;
                        }
                        ViewGroup.LayoutParams lp = holder.selfAudio.getLayoutParams();
                        // Width is 60 dp + duration*6 dp in pixels, so a 10 s clip is about 120 dp
                        // and a 32 s clip (252 dp) is cut to 250 dp below.
                        int width = AUDIO_BASE_WIDTH + ScreenUtil.getPxByDp(duration * 6);
                        lp.width = width;
                        if (width > MAX_AUDIO_WIDTH) {
                            lp.width = MAX_AUDIO_WIDTH;
                        }
                        holder.selfAudio.setLayoutParams(lp);
                        // Two single quotes follow the seconds, for example 12''.
                        holder.selfAudioTime.setText(duration + "''");
                        // A new listener is set on every bind, so a recycled row always plays the
                        // body it currently shows.
                        holder.selfAudio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap while any clip is playing only stops playback. It does not
                                // start this clip.
                                if (AudioPlayer.getInstance().isPlaying()) {
                                    // 停止当前播放
                                    AudioPlayer.getInstance().stopPlay();
                                } else {
                                    holder.selfAudioIcon.setImageResource(R.drawable.play_voice_message);
                                    // Setting play_voice_message first lets getDrawable be cast to
                                    // AnimationDrawable and started while the clip plays.
                                    AnimationDrawable aniDrawable = (AnimationDrawable) holder.selfAudioIcon.getDrawable();
                                    aniDrawable.start();
                                    // 播放语音
                                    AudioPlayer.getInstance().startPlay(body.getMsgContent().getLocalUrl(), new AudioPlayer.Callback() {
                                        @Override
                                        public void onCompletion(Boolean success) {
                                            // post runs the reset on the UI thread: the animation
                                            // stops and the icon goes back to its static frame.
                                            holder.selfAudioIcon.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    aniDrawable.stop();
                                                    holder.selfAudioIcon.setImageResource(R.drawable.voice_msg_playing_3);
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        });
                        break;
                    case "TIMFileElem":
                        holder.selfFile.setVisibility(View.VISIBLE);
                        // File name, size and status are filled only when there is content.
                        // Appending "" turns each value into a String for setText.
                        if (body.getMsgContent() != null) {
                            String fileSize = FileUtil.FormetFileSize(body.getMsgContent().getFileSize());
                            holder.selfFileName.setText(body.getMsgContent().getFileName() + "");
                            holder.selfFileSize.setText(fileSize + "");
                            // The status text is cleared so a recycled row shows nothing left over
                            // from earlier.
                            holder.selfFileStatus.setText("");
                        }
                        break;
                    default:
                        // Any other type shows a fixed placeholder text in the text view.
                        holder.selfText.setVisibility(View.VISIBLE);
                        holder.selfText.setText("非文本和图片和语音消息");
                        break;
                }
            }
        } else {
            // 收到的消息
            holder.selfLayout.setVisibility(View.GONE);
            // Received rows show the other section with a fixed doctor avatar resource, not one
            // loaded from the network.
            holder.otherLayout.setVisibility(View.VISIBLE);
            holder.customLayout.setVisibility(View.GONE);
            holder.otherAvatar.setImageResource(R.drawable.doc_head_default);

            if (item.getMsgBody() != null && item.getMsgBody().size() > 0) {
                // The same first-element rule and view reset as in the sent branch apply here.
                MsgBodyModel body = item.getMsgBody().get(0);

                // 消息内容
                holder.otherText.setVisibility(View.GONE);
                holder.otherImage.setVisibility(View.GONE);
                holder.otherAudio.setVisibility(View.GONE);
                holder.otherFile.setVisibility(View.GONE);
                switch (body.getMsgType()) {
                    case "TIMTextElem":
                        holder.otherText.setVisibility(View.VISIBLE);
                        FaceManager.handlerEmojiText(holder.otherText, body.getMsgContent().getText(), false);
                        break;
                    case "TIMImageElem":
                        holder.otherImage.setVisibility(View.VISIBLE);
                        // The third image info entry is used as in the sent branch, scaled by
                        // scaleLayoutParams and loaded with rounded corners.
                        ImageInfoArrayModel imageInfo = body.getMsgContent().getImageInfoArray().get(2);
                        // 调整图片缩略图大小
                        holder.otherImage.setLayoutParams(scaleLayoutParams(holder.otherImage.getLayoutParams(), imageInfo.getWidth(), imageInfo.getHeight()));
                        url = imageInfo.getUrl();
                        GlideEngine.loadCornerImage(holder.otherImage, url, null, 10);
                        break;
                    case "TIMSoundElem":
                        holder.otherAudio.setVisibility(View.VISIBLE);
                        int duration = body.getMsgContent().getSecond();
                        if (duration == 0) {
                            duration = 1;
                        }
                        ViewGroup.LayoutParams lp = holder.otherAudio.getLayoutParams();
                        // The same width rule as sent clips: base plus 6 dp per second, capped at
                        // MAX_AUDIO_WIDTH.
                        int width = AUDIO_BASE_WIDTH + ScreenUtil.getPxByDp(duration * 6);
                        lp.width = width;
                        if (width > MAX_AUDIO_WIDTH) {
                            lp.width = MAX_AUDIO_WIDTH;
                        }
                        holder.otherAudio.setLayoutParams(lp);
                        holder.otherAudioTime.setText(duration + "''");
                        // Same toggle as the sent bubble: stop if anything is playing, otherwise
                        // animate otherAudioIcon and play this body's local file.
                        holder.otherAudio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (AudioPlayer.getInstance().isPlaying()) {
                                    // 停止当前播放
                                    AudioPlayer.getInstance().stopPlay();
                                } else {
                                    holder.otherAudioIcon.setImageResource(R.drawable.play_voice_message);
                                    AnimationDrawable aniDrawable = (AnimationDrawable) holder.otherAudioIcon.getDrawable();
                                    aniDrawable.start();
                                    // 播放语音
                                    AudioPlayer.getInstance().startPlay(body.getMsgContent().getLocalUrl(), new AudioPlayer.Callback() {
                                        @Override
                                        public void onCompletion(Boolean success) {
                                            holder.otherAudioIcon.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    aniDrawable.stop();
                                                    holder.otherAudioIcon.setImageResource(R.drawable.voice_msg_playing_3);
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        });
                        break;
                    case "TIMFileElem":
                        holder.otherFile.setVisibility(View.VISIBLE);
                        if (body.getMsgContent() != null) {
                            String fileSize = FileUtil.FormetFileSize(body.getMsgContent().getFileSize());
                            holder.otherFileName.setText(body.getMsgContent().getFileName() + "");
                            holder.otherFileSize.setText(fileSize + "");
                            holder.otherFileStatus.setText("");
                        }
                        break;
                    case "TIMCustomElem":
                        // Custom elements replace the whole row with the notice section. This case
                        // exists only for received messages, so a sent custom element falls to the
                        // placeholder default.
                        holder.selfLayout.setVisibility(View.GONE);
                        holder.otherLayout.setVisibility(View.GONE);
                        holder.customLayout.setVisibility(View.VISIBLE);

                        Gson gson=new Gson();
                        // The message content's data field is parsed as JSON into
                        // CustomMessageData. Its msgType code selects the notice text.
                        CustomMessageData customData = gson.fromJson(body.getMsgContent().getData(),CustomMessageData.class);
                        String msgType = customData.getMsgType();
                        String customText = "";
                        // Each known code maps to one fixed notice string.
                        switch (msgType){
                            case "1000":
                                customText = "医生已为您开立申请单，请及时预约、缴费";
                                break;
                            case "1001":
                                customText = "医生已为您接诊，请及时提问";
                                break;
                            case "1002":
                                customText = "此次问诊结束，祝您早日康复";
                                break;
                            case "1003":
                                customText = "医生已为您继续接诊，请追加提问";
                                break;
                            case "1004":
                                customText = "医生已为您退号退费，请注意查收";
                                break;
                            case "1005":
                                customText = "系统已为您自动停诊";
                                break;
                            // An unknown code leaves customText empty, which clears any notice
                            // left from an earlier bind.
                            default:
                                break;
                        }
                        holder.customText.setText(customText);
                        break;
                    default:
                        // Unhandled received types show the same placeholder text as the sent
                        // side.
                        holder.otherText.setVisibility(View.VISIBLE);
                        holder.otherText.setText("非文本和图片和语音消息");
                        break;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The inflated view is not attached to the parent here, because RecyclerView attaches it
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_msg, viewGroup, false);
        return new ChatHistoryViewHolder(view);
    }

    /**
     * Receives the adapter and the tapped row's adapter position.
     */
    public interface ChatHistoryItemClickListener {
        void onItemClick(ChatHistoryMessageAdapter adapter, int position);
    }

    /**
     * Looks up every sub-view of item_chat_msg once, so binding only changes visibility and
     * content.
     */
    private class ChatHistoryViewHolder extends RecyclerView.ViewHolder {

        TextView timeText;

        RelativeLayout otherLayout;
        CircleImageView otherAvatar;
        TextView otherText;
        ImageView otherImage;
        RelativeLayout otherAudio;
        ImageView otherAudioIcon;
        TextView otherAudioTime;
        LinearLayout otherFile;
        TextView otherFileName;
        TextView otherFileSize;
        TextView otherFileStatus;

        RelativeLayout selfLayout;
        CircleImageView selfAvatar;
        TextView selfText;
        ImageView selfImage;
        RelativeLayout selfAudio;
        ImageView selfAudioIcon;
        TextView selfAudioTime;
        LinearLayout selfFile;
        TextView selfFileName;
        TextView selfFileSize;
        TextView selfFileStatus;

        LinearLayout customLayout;
        TextView customText;

        private ChatHistoryViewHolder(View itemView) {
            super(itemView);

            timeText = (TextView) itemView.findViewById(R.id.chat_time_tv);

            otherLayout = (RelativeLayout) itemView.findViewById(R.id.rly_other);
            selfLayout = (RelativeLayout) itemView.findViewById(R.id.rly_self);

            otherAvatar = (CircleImageView) itemView.findViewById(R.id.iv_avatar_other);
            selfAvatar = (CircleImageView) itemView.findViewById(R.id.iv_avatar_self);

            otherText = (TextView) itemView.findViewById(R.id.msg_body_other);
            selfText = (TextView) itemView.findViewById(R.id.msg_body_self);

            otherImage = (ImageView) itemView.findViewById(R.id.image_body_other);
            selfImage = (ImageView) itemView.findViewById(R.id.image_body_self);

            otherAudio = (RelativeLayout) itemView.findViewById(R.id.rly_audio_other);
            selfAudio = (RelativeLayout) itemView.findViewById(R.id.rly_audio_self);
            otherAudioIcon = (ImageView) itemView.findViewById(R.id.audio_play_other);
            selfAudioIcon = (ImageView) itemView.findViewById(R.id.audio_play_self);
            otherAudioTime = (TextView) itemView.findViewById(R.id.audio_time_other);
            selfAudioTime = (TextView) itemView.findViewById(R.id.audio_time_self);

            otherFile = (LinearLayout) itemView.findViewById(R.id.lly_file_other);
            otherFileName = (TextView) itemView.findViewById(R.id.file_name_tv_other);
            otherFileSize = (TextView) itemView.findViewById(R.id.file_size_tv_other);
            otherFileStatus = (TextView) itemView.findViewById(R.id.file_status_tv_other);

            selfFile = (LinearLayout) itemView.findViewById(R.id.lly_file_self);
            selfFileName = (TextView) itemView.findViewById(R.id.file_name_tv_self);
            selfFileSize = (TextView) itemView.findViewById(R.id.file_size_tv_self);
            selfFileStatus = (TextView) itemView.findViewById(R.id.file_status_tv_self);

            customLayout = (LinearLayout) itemView.findViewById(R.id.lly_custom);
            customText = (TextView) itemView.findViewById(R.id.tv_custom_system);

            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or laid out again. The listener receives whatever value it returns.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(ChatHistoryMessageAdapter.this, getAdapterPosition());
                }
            });
        }
    }
}
