/*
 * A progress dialog with a custom waiting layout whose image background plays a frame animation.
 * The static show method creates and shows one in a single call, and skips it when the host
 * Activity is finishing.
 */
package com.neusoft.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.neusoft.sysucc.app.patient.R;

public class MyProgressDialog extends ProgressDialog {

    private Context mContent;
    private ImageView iv;

    public MyProgressDialog(Context context) {
        super(context, R.style.MyDialogTheme);
        mContent = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContent).inflate(R.layout.waiting_layout, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        iv = (ImageView) view.findViewById(R.id.pb_loadding);
        // The pb_loadding view's background must be an AnimationDrawable, or this cast fails.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv.getBackground();
        animationDrawable.start();
    }
    public static MyProgressDialog show(Context context, String message){
        // context must be an Activity, because it is cast before isFinishing is checked; callers
        // get null back when nothing was shown and must check for it.
        if(context == null || ((Activity)context).isFinishing()){
            return null;
        }
        MyProgressDialog dialog = new MyProgressDialog(context);
        dialog.setMessage(message);
        dialog.show();
        return dialog;
    }
}
