/* Stand-in for Tencent TUIKit (not served by any registry; it needs the IM SDK's native libraries): the chat's
 * message list. Rows are built in code: own messages on the right with the right avatar, others' on the left
 * with the sender's nickname; custom messages are drawn by the IOnCustomMessageDrawListener when one is set. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends RecyclerView {

    /** 消息条目的点击回调（含本项目加的文件点击）。 */
    public interface OnItemLongClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onMessageFileClick(View view, int position, MessageInfo messageInfo, String file);
    }

    private final List<MessageInfo> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private String rightAvatarUrl;
    private int leftAvatarResId;
    private int avatarRadius;
    private int[] avatarSize = new int[]{40, 40};
    private OnItemLongClickListener onItemClickListener;
    private IOnCustomMessageDrawListener onCustomMessageDrawListener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#EDEDED"));
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    /** 显示这些消息（按先后顺序）并滚到最后一条。 */
    public void setMessages(List<MessageInfo> list) {
        messages.clear();
        messages.addAll(list);
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            scrollToPosition(messages.size() - 1);
        }
    }

    /** 自己发出的消息旁显示的头像地址。 */
    public void setRightAvatarUrl(String url) {
        rightAvatarUrl = url;
        adapter.notifyDataSetChanged();
    }

    /** 对方消息旁显示的头像资源。 */
    public void setLeftAvatar(int resId) {
        leftAvatarResId = resId;
        adapter.notifyDataSetChanged();
    }

    /** 头像圆角半径（像素）。 */
    public void setAvatarRadius(int radius) {
        avatarRadius = radius;
        adapter.notifyDataSetChanged();
    }

    /** 头像宽、高（dp）。 */
    public void setAvatarSize(int[] size) {
        if (size != null && size.length == 2) {
            avatarSize = size;
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemLongClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        onCustomMessageDrawListener = listener;
        adapter.notifyDataSetChanged();
    }

    /** 在消息旁弹出菜单；文本消息可复制到剪贴板。 */
    public void showItemPopMenu(int position, MessageInfo messageInfo, View view) {
        if (messageInfo == null || view == null) {
            return;
        }
        V2TIMMessage message = messageInfo.getTimMessage();
        if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            return;
        }
        final String text = message.getTextElem().getText();
        // Only text messages get a menu here, and it holds just a copy item; TUIKit's message menu
        // also offers items such as delete and recall.
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add("复制");
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", text));
                return true;
            }
        });
        menu.show();
    }

    private void bindRow(LinearLayout row, final int position) {
        row.removeAllViews();
        final MessageInfo info = messages.get(position);
        V2TIMMessage message = info.getTimMessage();
        Context context = getContext();

        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && onCustomMessageDrawListener != null) {
            row.setGravity(Gravity.CENTER_HORIZONTAL);
            CustomMessageGroup group = new CustomMessageGroup(context);
            row.addView(group, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            onCustomMessageDrawListener.onDraw(group, info, position);
            return;
        }

        // Rows carry no time stamp here, while TUIKit shows message times in the list.
        boolean self = message.isSelf();
        ImageView avatar = new ImageView(context);
        avatar.setBackgroundColor(Color.parseColor("#C8C8C8"));
        loadAvatar(avatar, self);
        avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onUserIconClick(v, position, info);
                }
            }
        });
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(
                ScreenUtil.getPxByDp(avatarSize[0]), ScreenUtil.getPxByDp(avatarSize[1]));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(self ? Gravity.END : Gravity.START);
        int gap = ScreenUtil.getPxByDp(8);
        content.setPadding(gap, 0, gap, 0);
        if (!self) {
            TextView name = new TextView(context);
            name.setTextColor(Color.parseColor("#888888"));
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setText(message.getNickName() != null ? message.getNickName() : message.getSender());
            content.addView(name);
        }
        TextView bubble = new TextView(context);
        bubble.setTextColor(Color.parseColor("#222222"));
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        bubble.setPadding(gap + gap / 2, gap, gap + gap / 2, gap);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(ScreenUtil.getPxByDp(4));
        background.setColor(Color.parseColor(self ? "#95EC69" : "#FFFFFF"));
        bubble.setBackground(background);
        // Every element type but text, images and files included, shows the fixed placeholder
        // here; TUIKit draws each message type with its own view.
        bubble.setText(message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT
                ? message.getTextElem().getText() : "[自定义消息]");
        bubble.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, position, info);
                }
                return true;
            }
        });
        content.addView(bubble);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);

        if (self) {
            row.setGravity(Gravity.END);
            row.addView(content, contentParams);
            row.addView(avatar, avatarParams);
        } else {
            row.setGravity(Gravity.START);
            row.addView(avatar, avatarParams);
            row.addView(content, contentParams);
        }
    }

    private void loadAvatar(ImageView avatar, boolean self) {
        Object source = self ? rightAvatarUrl : (leftAvatarResId != 0 ? Integer.valueOf(leftAvatarResId) : null);
        if (source == null) {
            return;
        }
        RequestOptions options = avatarRadius > 0
                ? RequestOptions.bitmapTransform(new RoundedCorners(avatarRadius))
                : new RequestOptions();
        Glide.with(getContext()).load(source).apply(options).into(avatar);
    }

    private static class CustomMessageGroup extends FrameLayout implements ICustomMessageViewGroup {

        CustomMessageGroup(Context context) {
            super(context);
        }

        @Override
        public void addMessageItemView(View view) {
            removeAllViews();
            addView(view);
        }
    }

    private static class RowHolder extends ViewHolder {
        final LinearLayout row;

        RowHolder(LinearLayout row) {
            super(row);
            this.row = row;
        }
    }

    private class MessageAdapter extends Adapter<RowHolder> {

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            int padding = ScreenUtil.getPxByDp(8);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RowHolder(row);
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            bindRow(holder.row, position);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
