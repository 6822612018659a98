/*
 * Builds a header view that shows a doctor's profile text. The constructor stores the context and
 * dto and then inflates a layout into itself. It fills a fixed title and a content TextView from
 * the dto.
 */
package com.neusoft.healthcarebao.cloudclinic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.zszl.dto.DocProfileDto;
import com.neusoft.sysucc.app.patient.R;
import com.umeng.socialize.utils.Log;

public class DocInforHeaderLayout extends LinearLayout {
	private Context mContext;
	private DocProfileDto mDto;
	private LinearLayout mRootView;
    
    private TextView doc_infor_title;
    private TextView doc_infor_content;

	public DocInforHeaderLayout(Context context, DocProfileDto dto) {
		this(context, null, dto);
	}


	
    public DocInforHeaderLayout(Context context, AttributeSet attrs, DocProfileDto dto) {
        // The dto must be stored before initView runs, because initView reads mDto.getProfile() at
        // once; a null dto throws there.
        super(context, attrs);
        mContext = context;
        mDto = dto;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated views to this layout and returns this, so
        // mRootView is the layout itself.
        mRootView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.doctor_infor_header_layout,
                this);
        doc_infor_content = (TextView)mRootView.findViewById(R.id.doc_infor_content);
        doc_infor_title = (TextView)mRootView.findViewById(R.id.doc_infro_title);
        doc_infor_title.setText("医生简介");
        doc_infor_content.setText(mDto.getProfile());
        Log.e("devtag", "医生简介" +mDto.getProfile());
    }

}
