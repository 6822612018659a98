/*
 * Full-screen image viewer started with a "url" extra. Glide loads the picture asynchronously, and
 * any tap on the image ends the activity.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.neusoft.sysucc.app.patient.R;

/**
 * 聊天图片的大图：铺满屏幕显示 extra "url" 的图片，点一下关闭。
 */
public class PhotoActivity extends Activity {

	private ImageView iv_photo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, which fixes the window features. Calling it
		// afterwards throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_photo);
		iv_photo = (ImageView) findViewById(R.id.iv_photo);
		Glide.with(this).load(getIntent().getStringExtra("url")).into(iv_photo);
		iv_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
