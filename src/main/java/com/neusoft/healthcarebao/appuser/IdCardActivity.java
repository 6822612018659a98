/*
 * Lets the user pick an ID type and type a number, then returns both to the caller as an activity
 * result. The starting type comes from the flag extra, and its id from IdCardUtil.getId is kept as
 * the type view's tag. The dialog replaces the text and the tag together from the parallel
 * IdCardUtil.Text and IdCardUtil.id arrays. On OK the type text decides the path: an ID-card
 * number must pass ValidateUtil.IdCard and sets Constan.type to 0, while the "other" type is
 * accepted unchecked and sets it to 1. Back returns RESULT_CANCELED.
 */
package com.neusoft.healthcarebao.appuser;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.neusoft.healthcarebao.HealthcarebaoActivity;
import com.neusoft.healthcarebao.util.Constan;
import com.neusoft.healthcarebao.util.IdCardUtil;
import com.neusoft.healthcarebao.util.ValidateUtil;
import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

public class IdCardActivity extends HealthcarebaoActivity {
    private Button btn_ok;
    private TextView tv_idcard_type;
    private EditText etx_value;
    private AlertDialog idCardTypeDialog;
    private View ll_idcard_type;

    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_idcard);
        // Extras: title for the action bar, text to prefill the number, and flag as the initial
        // type label.
        String title = getIntent().getStringExtra("title");
        String text = getIntent().getStringExtra("text");
        String flag = getIntent().getStringExtra("flag");
        ll_idcard_type = findViewById(R.id.ll_idcard_type);
        tv_idcard_type = (TextView) findViewById(R.id.tv_idcard_type);
        tv_idcard_type.setText(flag);

        tv_idcard_type.setTag(IdCardUtil.getId(flag));
        etx_value = (EditText) findViewById(R.id.etx_idcard_no);
        etx_value.setText(text);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        ll_idcard_type.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                AlertDialog.Builder relationshipBuilder = new AlertDialog.Builder(
                        IdCardActivity.this);
                // The checked item starts at index 0 on every opening, not at the current type.
                idCardTypeDialog = relationshipBuilder
                        .setSingleChoiceItems(IdCardUtil.Text, 0,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int which) {
                                        // The index which is used in both arrays, so they must
                                        // keep the same length and order.
                                        String id = IdCardUtil.id[which];
                                        String text = IdCardUtil.Text[which];
                                        tv_idcard_type.setText(text);
                                        tv_idcard_type.setTag(id);
                                        // hide keeps the dialog object; each click on the type row
                                        // builds a new one.
                                        idCardTypeDialog.hide();
                                    }
                                }).create();
                idCardTypeDialog.setTitle("证件类型");
                idCardTypeDialog.show();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Any type text other than the two compared here makes OK do nothing.
                if (tv_idcard_type.getText().toString().equals("身份证号")) {
                    if (validateiput()) {
                        Constan.type = 0;
                        Intent intent = new Intent();
                        String value = etx_value.getText().toString();
                        String textType = tv_idcard_type.getText().toString();
                        // textTypeId falls back to an empty string when no tag was set.
                        String textTypeId = "";
                        if (tv_idcard_type.getTag() != null)
                            textTypeId = tv_idcard_type.getTag().toString();
                        //身份证号默认转化为大写
                        intent.putExtra("text", value.toUpperCase());
                        intent.putExtra("textType", textType);
                        intent.putExtra("textTypeId", textTypeId);
                        // Result extras: text (uppercased), textType (the label) and textTypeId.
                        setResult(RESULT_OK, intent);
                        IdCardActivity.this.finish();
                    }
                } else if (tv_idcard_type.getText().toString().equals("其他")) {
                    Constan.type = 1;
                    Intent intent = new Intent();
                    String value = etx_value.getText().toString();
                    String textType = tv_idcard_type.getText().toString();
                    String textTypeId = "";
                    if (tv_idcard_type.getTag() != null)
                        textTypeId = tv_idcard_type.getTag().toString();
                    //其他默认转化为大写
                    intent.putExtra("text", value.toUpperCase());
                    intent.putExtra("textType", textType);
                    intent.putExtra("textTypeId", textTypeId);
                    setResult(RESULT_OK, intent);
                    IdCardActivity.this.finish();
                }
            }
        });
        initActionBar(title);
        // The parent onCreate runs only after the layout, views and listeners are set up here.
        super.onCreate(savedInstanceState);
    }

    private void initActionBar(String title) {
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle(title);
        actionBar.setShowHome(true);
        actionBar.setHomeAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                IdCardActivity.this.finish();
            }
        });
    }

    private boolean validateiput() {
        // Validation sees the trimmed number, while the result extra carries the untrimmed text,
        // uppercased.
        String cardno = etx_value.getText().toString().trim();
        String idcard_type = tv_idcard_type.getText().toString();
        boolean result = ValidateUtil.IdCard(idcard_type, cardno);
        return result;
    }
}
