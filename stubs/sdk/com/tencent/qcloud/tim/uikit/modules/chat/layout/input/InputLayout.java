/* Stand-in for Tencent TUIKit (not served by any registry; it needs the IM SDK's native libraries): the chat's
 * input bar, a text box with a send button plus the voice / camera / photo / video / file inputs. Text is sent
 * through the MessageHandler; the other inputs need a device (microphone, camera, picker) and only say so. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

public class InputLayout extends LinearLayout {

    /** 发送文本的去处（由 ChatLayout 设置）。 */
    public interface MessageHandler {
        /**
         * The handler receives the raw text of the box. In TUIKit the handler is given a built
         * MessageInfo instead, so code written against it must build the message itself.
         */
        void sendMessage(String text);
    }

    private final EditText inputText;
    private final Button audioButton;
    private final Button captureButton;
    private final Button photoButton;
    private final Button videoButton;
    private final Button fileButton;
    private MessageHandler messageHandler;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F5F5F5"));

        OnClickListener deviceInput = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "当前设备不支持此功能", Toast.LENGTH_SHORT).show();
            }
        };

        LinearLayout textRow = new LinearLayout(context);
        textRow.setOrientation(HORIZONTAL);
        audioButton = button(context, "语音", deviceInput);
        textRow.addView(audioButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        inputText = new EditText(context);
        inputText.setHint("请输入消息");
        textRow.addView(inputText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button sendButton = button(context, "发送", new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputText.getText().toString();
                if (text.trim().length() == 0 || messageHandler == null) {
                    return;
                }
                messageHandler.sendMessage(text);
                inputText.setText("");
            }
        });
        textRow.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout actionRow = new LinearLayout(context);
        actionRow.setOrientation(HORIZONTAL);
        captureButton = button(context, "拍照", deviceInput);
        photoButton = button(context, "图片", deviceInput);
        videoButton = button(context, "录像", deviceInput);
        fileButton = button(context, "文件", deviceInput);
        actionRow.addView(captureButton);
        actionRow.addView(photoButton);
        actionRow.addView(videoButton);
        actionRow.addView(fileButton);
        addView(actionRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static Button button(Context context, String text, OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    public void setMessageHandler(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    /** disable 为 true 时隐藏语音输入。 */
    public void disableAudioInput(boolean disable) {
        audioButton.setVisibility(disable ? GONE : VISIBLE);
    }

    public void disableCaptureAction(boolean disable) {
        captureButton.setVisibility(disable ? GONE : VISIBLE);
    }

    public void disableSendPhotoAction(boolean disable) {
        photoButton.setVisibility(disable ? GONE : VISIBLE);
    }

    public void disableVideoRecordAction(boolean disable) {
        videoButton.setVisibility(disable ? GONE : VISIBLE);
    }

    public void disableSendFileAction(boolean disable) {
        fileButton.setVisibility(disable ? GONE : VISIBLE);
    }
}
