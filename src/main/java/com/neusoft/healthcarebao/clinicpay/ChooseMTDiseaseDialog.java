/*
 * Offers a second fixed catalogue of thirteen treatment entries as a single-choice list, using the
 * same layout and ChooseDiseaseAdapter as ChooseDiseaseDialog. A row tap stores that entry's code
 * and name in cValue and cName and marks it as the only chosen entry. Commit hands the stored pair
 * to the listener given to setMTDiseaseConfirmlistener, and the close icon dismisses the dialog.
 * That listener must be in place before commit is pressed, since the commit handler invokes it
 * directly.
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

public class ChooseMTDiseaseDialog extends Dialog {

	private int type = 1;
	private RecyclerView rc;
	private Context context;
	private ClickListenerInterface clickListenerInterface;

	public interface ClickListenerInterface {

        void doMTDiseaseConfirm(String cValue, String cName);
	}

	public ChooseMTDiseaseDialog(Context context) {
		super(context, R.style.blend_theme_dialog);
		this.context = context;
	}

	public void setMTDiseaseConfirmlistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}

	private ChooseDiseaseAdapter adapter;
    /**
     * The default code matches the first entry, which initData builds as chosen, so committing
     * without a tap reports code 161.
     */
    private String cValue = "161";
    private String cName = "肾移植术后抗排异治疗";

    private ArrayList<DiseaseDto> mData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The list is filled before the adapter is built because the adapter reads its item count
        // and items from this same mData reference.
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
                // Example: tapping index 3 stores code 164 with its name, sets entry 3's flag to
                // true and clears the flags of the other twelve entries.
                for (int i=0; i<mData.size(); i++) {
                    if (i == position) {
                        mData.get(i).setChoose(true);
                    } else {
                        mData.get(i).setChoose(false);
                    }
                }
                // notifyDataSetChanged rebinds all rows, which is needed because both the old
                // chosen row and the new one change.
                adapter.notifyDataSetChanged();
            }
        });
		rc.setLayoutManager(new LinearLayoutManager(context));
		rc.setAdapter(adapter);
        Button commit_btn = (Button) layout.findViewById(R.id.commit_btn);
        commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListenerInterface.doMTDiseaseConfirm(cValue, cName);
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
        // The backing list is created lazily, and the entries are added in display order after any
        // entries already present.
        if (mData == null) {
            mData = new ArrayList<DiseaseDto>();
        }
        mData.add(new DiseaseDto("161", "肾移植术后抗排异治疗 ", true));
        mData.add(new DiseaseDto("162", "血液透析", false));
        mData.add(new DiseaseDto("163", "腹膜透析", false));
        mData.add(new DiseaseDto("164", "恶性肿瘤化疗", false));
        mData.add(new DiseaseDto("165", "恶性肿瘤放疗", false));
        mData.add(new DiseaseDto("167", "血友病门特专科药物治疗 ", false));
        mData.add(new DiseaseDto("169", "慢性丙型肝炎", false));
        mData.add(new DiseaseDto("16A", "肝移植术后抗排异治疗", false));
        mData.add(new DiseaseDto("16B", "(公医)恶性肿瘤", false));
        mData.add(new DiseaseDto("16C", "重型β 地中海贫血门特治疗", false));
        mData.add(new DiseaseDto("16D", "慢性再生障碍性贫血门特治疗", false));
        mData.add(new DiseaseDto("16E", "乳腺癌靶向治疗", false));
        mData.add(new DiseaseDto("16L", "肺癌靶向治疗", false));
	}
}
