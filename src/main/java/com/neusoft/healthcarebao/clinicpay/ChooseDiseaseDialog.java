/*
 * Presents a fixed list of seventeen disease entries, each a code and a Chinese name, as a
 * single-choice list backed by ChooseDiseaseAdapter. Tapping a row records its code and name in
 * cValue and cName and marks only that entry as chosen. The commit button passes the recorded pair
 * to the listener set through setDiseaseConfirmlistener, and the close icon dismisses the dialog.
 * That listener must be set before commit is pressed, since the commit handler calls it directly.
 */
package com.neusoft.healthcarebao.clinicpay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;

public class ChooseDiseaseDialog extends Dialog {

    private int type = 1;
    private RecyclerView rc;
    private Context context;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {

        void doDiseaseConfirm(String cValue, String cName);
    }

    public ChooseDiseaseDialog(Context context) {
        super(context, R.style.blend_theme_dialog);
        this.context = context;
    }

    public void setDiseaseConfirmlistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private ChooseDiseaseAdapter adapter;
    /**
     * These defaults equal the first entry, which initData builds as chosen, so confirming without
     * any tap reports code 131 and its name.
     */
    private String cValue = "131";
    private String cName = "糖尿病门诊药物治疗";

    private ArrayList<DiseaseDto> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData has to run before the adapter is created because the adapter keeps a reference
        // to this same mData list.
        initData();
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_for_medins_disease, null);
        rc = (RecyclerView) layout.findViewById(R.id.dialog_disease_list);
        ImageView close = (ImageView) layout.findViewById(R.id.close);
        adapter = new ChooseDiseaseAdapter(context, mData);
        adapter.setOnRecyclerViewItemClickListener(new ChooseDiseaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClicked(ChooseDiseaseAdapter adapter, int position) {
                cValue = mData.get(position).getValue();
                cName = mData.get(position).getName();
                // Clearing every other flag keeps exactly one entry chosen. For example, tapping
                // index 1 stores code 132 and its name, sets entry 1 to true and sets all the
                // others to false.
                for (int i = 0; i < mData.size(); i++) {
                    if (i == position) {
                        mData.get(i).setChoose(true);
                    } else {
                        mData.get(i).setChoose(false);
                    }
                }
                // Rebinds every row, so the row chosen before loses its highlight as well.
                adapter.notifyDataSetChanged();
            }
        });
        rc.setLayoutManager(new LinearLayoutManager(context));
        rc.setAdapter(adapter);
        Button commit_btn = (Button) layout.findViewById(R.id.commit_btn);
        commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListenerInterface.doDiseaseConfirm(cValue, cName);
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

    private void initData() {
        // The list is created on first use, and each call appends the entries after whatever the
        // list already holds.
        if (mData == null) {
            mData = new ArrayList<DiseaseDto>();
        }
        mData.add(new DiseaseDto("131", "糖尿病门诊药物治疗", true));
        mData.add(new DiseaseDto("132", "高血压病", false));
        mData.add(new DiseaseDto("133", "冠心病", false));
        mData.add(new DiseaseDto("134", "帕金森病", false));
        mData.add(new DiseaseDto("135", "类风湿性关节炎", false));
        mData.add(new DiseaseDto("136", "系统性红斑狼疮", false));
        mData.add(new DiseaseDto("137", "精神分裂症", false));
        mData.add(new DiseaseDto("13A", "慢性心力衰竭", false));
        mData.add(new DiseaseDto("13B", "心脏瓣膜替换术后抗凝治疗", false));
        mData.add(new DiseaseDto("13C", "癫痫", false));
        mData.add(new DiseaseDto("13D", "慢性活动性乙型肝炎", false));
        mData.add(new DiseaseDto("13E", "失代偿期肝硬化", false));
        mData.add(new DiseaseDto("13F", "慢性肾小球肾炎", false));
        mData.add(new DiseaseDto("13G", "慢性肾功能不全非透析治疗", false));
        mData.add(new DiseaseDto("13H", "慢性阻塞性肺疾病", false));
        mData.add(new DiseaseDto("13I", "情感性精神病", false));
        mData.add(new DiseaseDto("13J", "阿尔茨海默氏病", false));
    }
}
