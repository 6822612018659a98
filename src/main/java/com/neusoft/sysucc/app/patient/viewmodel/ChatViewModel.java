/*
 * Carries only the chat session LiveData and has no request objects.
 */
package com.neusoft.sysucc.app.patient.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.neusoft.sysucc.app.patient.model.ChatModel;

public class ChatViewModel extends BaseViewModel{

    /**
     * 即时会话数据
     */
    public final MutableLiveData<ChatModel> chatData = new MutableLiveData<>();

    /**
     * Returns chatData, or a throwaway holder if called before it is initialised.
     */
    public MutableLiveData<ChatModel> getChatData() {
        return chatData == null ? new MutableLiveData<>() : chatData;
    }

}
