/*
 * Lets the user pick one of four options, numbered 1 to 4, and reports the number through
 * doUnitConfirm when the commit button is pressed; the close icon only dismisses the dialog. Views
 * are looked up in onCreate. Each option's click handler stores its number in type and restyles
 * all four views, so only the tapped one carries the selected background and white text. The
 * public setters let a caller enable or grey out options and show a notice. They touch views that
 * exist only after onCreate has run, so they must be called after the dialog is created, for
 * instance after show(). The confirm listener must also be set before commit is pressed.
 */
package com.neusoft.healthcarebao.clinicpay;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

public class ChooseUnitDialog extends Dialog {

    /**
     * type starts at 1, so committing before any option is tapped reports option 1.
     */
    private int type = 1;
    TextView type1;
    TextView type2;
    TextView type3;
    TextView type4;
    TextView tvNotice;
    private Context context;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {

        void doUnitConfirm(int type);
    }

    public ChooseUnitDialog(Context context) {
        super(context, R.style.blend_theme_dialog);
        this.context = context;
    }

    public void setConfirmlistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and later passed to setContentView, so every
        // view is found on it directly.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_for_medins_unit, null);
        type1 = (TextView) layout.findViewById(R.id.dialog_unit_type1);
        type2 = (TextView) layout.findViewById(R.id.dialog_unit_type2);
        type3 = (TextView) layout.findViewById(R.id.dialog_unit_type3);
        type4 = (TextView) layout.findViewById(R.id.dialog_unit_type4);
        tvNotice = (TextView) layout.findViewById(R.id.tv_notice);
        Button commit_btn = (Button) layout.findViewById(R.id.commit_btn);
        ImageView close = (ImageView) layout.findViewById(R.id.close);
        // Each of the four handlers writes the full selection state rather than just the tapped
        // view. The previously selected option is not tracked, so all the others are reset to the
        // unselected look whatever they were.
        type1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                type1.setTextColor(Color.WHITE);
                type1.setBackgroundResource(R.drawable.green_bg_radius3);
                type2.setTextColor(Color.parseColor("#333333"));
                type2.setBackgroundResource(R.drawable.white_bg_border);
                type3.setTextColor(Color.parseColor("#333333"));
                type3.setBackgroundResource(R.drawable.white_bg_border);
                type4.setTextColor(Color.parseColor("#333333"));
                type4.setBackgroundResource(R.drawable.white_bg_border);
            }
        });
        type2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                type1.setTextColor(Color.parseColor("#333333"));
                type1.setBackgroundResource(R.drawable.white_bg_border);
                type2.setTextColor(Color.WHITE);
                type2.setBackgroundResource(R.drawable.green_bg_radius3);
                type3.setTextColor(Color.parseColor("#333333"));
                type3.setBackgroundResource(R.drawable.white_bg_border);
                type4.setTextColor(Color.parseColor("#333333"));
                type4.setBackgroundResource(R.drawable.white_bg_border);
            }
        });
        type3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                type1.setTextColor(Color.parseColor("#333333"));
                type1.setBackgroundResource(R.drawable.white_bg_border);
                type2.setTextColor(Color.parseColor("#333333"));
                type2.setBackgroundResource(R.drawable.white_bg_border);
                type3.setTextColor(Color.WHITE);
                type3.setBackgroundResource(R.drawable.green_bg_radius3);
                type4.setTextColor(Color.parseColor("#333333"));
                type4.setBackgroundResource(R.drawable.white_bg_border);
            }
        });
        type4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 4;
                type1.setTextColor(Color.parseColor("#333333"));
                type1.setBackgroundResource(R.drawable.white_bg_border);
                type2.setTextColor(Color.parseColor("#333333"));
                type2.setBackgroundResource(R.drawable.white_bg_border);
                type3.setTextColor(Color.parseColor("#333333"));
                type3.setBackgroundResource(R.drawable.white_bg_border);
                type4.setTextColor(Color.WHITE);
                type4.setBackgroundResource(R.drawable.green_bg_radius3);
            }
        });
        // Reports whatever type currently holds; disabling an option later does not change a value
        // already stored there.
        commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListenerInterface.doUnitConfirm(type);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(layout);
    }

    /**
     * Toggles only clickability. Unlike the setters for options 2 to 4, it leaves option 1's
     * background and text color as they are.
     */
    public void setType1Clickable(boolean isClickable) {
        if (isClickable) {
            type1.setClickable(true);
        } else {
            type1.setClickable(false);
        }
    }

    /**
     * Enabling applies the unselected look, and disabling applies a greyed border and lighter
     * text; type is left unchanged in both cases.
     */
    public void setType2Clickable(boolean isClickable) {
        if (isClickable) {
            type2.setBackgroundResource(R.drawable.white_bg_border);
            type2.setTextColor(context.getResources().getColor(R.color.txt_color_3));
            type2.setClickable(true);
        } else {
            type2.setBackgroundResource(R.drawable.white_bg_unclick_border);
            type2.setTextColor(context.getResources().getColor(R.color.txt_color_9));
            type2.setClickable(false);
        }
    }

    /**
     * Mirrors setType2Clickable for option 3. A view that is not clickable ignores taps, so its
     * handler cannot set type to 3 while it is disabled.
     */
    public void setType3Clickable(boolean isClickable) {
        if (isClickable) {
            type3.setBackgroundResource(R.drawable.white_bg_border);
            type3.setTextColor(context.getResources().getColor(R.color.txt_color_3));
            type3.setClickable(true);
        } else {
            type3.setBackgroundResource(R.drawable.white_bg_unclick_border);
            type3.setTextColor(context.getResources().getColor(R.color.txt_color_9));
            type3.setClickable(false);
        }
    }

    /**
     * Mirrors the option 2 setter for the fourth view; with clickability off, its handler cannot
     * store 4.
     */
    public void setType4Clickable(boolean isClickable) {
        if (isClickable) {
            type4.setBackgroundResource(R.drawable.white_bg_border);
            type4.setTextColor(context.getResources().getColor(R.color.txt_color_3));
            type4.setClickable(true);
        } else {
            type4.setBackgroundResource(R.drawable.white_bg_unclick_border);
            type4.setTextColor(context.getResources().getColor(R.color.txt_color_9));
            type4.setClickable(false);
        }
    }
    /**
     * GONE rather than INVISIBLE, so the hidden notice takes no space in the layout.
     */
    public void setNoticeVisible(boolean isvisible) {
        if (isvisible) {
            tvNotice.setVisibility(View.VISIBLE);
        } else {
            tvNotice.setVisibility(View.GONE);
        }
    }
    public void setNotice(String notice) {
        // String concatenation shows a null argument as the word null rather than throwing.
        tvNotice.setText(""+notice);
    }
}
