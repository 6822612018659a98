/*
 * Declares only view fields for the dynamic home layout, each tied by @BindView to a layout id;
 * nothing here sets the content view or reads the fields. They form a recycler list, a scan icon
 * and lettered or numbered groups of text views, each group with a LinearLayout container.
 */
package com.neusoft.healthcarebao;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.neusoft.sysucc.app.patient.R;

/**
 * 旧版首页（动态功能格）。AppExitManager 把它当作主页类，不放进待关闭列表；
 * 视图字段由 HomePageDynamicActivity_ViewBinding 绑定。
 */
public class HomePageDynamicActivity extends HealthcarebaoActivity {
    /**
     * ButterKnife fields must be neither private nor static, since binding code assigns them
     * directly; a required id missing from the layout makes binding throw.
     */
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    /**
     * Groups 1 to 3 each hold three text views and a layout, as txt1, txt11, txt111 with lay1.
     */
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt11)
    TextView txt11;
    @BindView(R.id.txt111)
    TextView txt111;
    @BindView(R.id.lay1)
    LinearLayout lay1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.txt22)
    TextView txt22;
    @BindView(R.id.txt222)
    TextView txt222;
    @BindView(R.id.lay2)
    LinearLayout lay2;
    @BindView(R.id.txt3)
    TextView txt3;
    @BindView(R.id.txt33)
    TextView txt33;
    @BindView(R.id.txt333)
    TextView txt333;
    @BindView(R.id.lay3)
    LinearLayout lay3;
    /**
     * A separate container, not part of any numbered group.
     */
    @BindView(R.id.home_page_gridview_layout)
    LinearLayout homePageGridviewLayout;
    /**
     * Groups 4 to 9, a and b each hold two text views and a layout, as text4, text44 with lay4.
     */
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.text44)
    TextView text44;
    @BindView(R.id.lay4)
    LinearLayout lay4;
    @BindView(R.id.text5)
    TextView text5;
    @BindView(R.id.text55)
    TextView text55;
    @BindView(R.id.lay5)
    LinearLayout lay5;
    @BindView(R.id.text6)
    TextView text6;
    @BindView(R.id.text66)
    TextView text66;
    @BindView(R.id.lay6)
    LinearLayout lay6;
    @BindView(R.id.text7)
    TextView text7;
    @BindView(R.id.text77)
    TextView text77;
    @BindView(R.id.lay7)
    LinearLayout lay7;
    @BindView(R.id.text8)
    TextView text8;
    @BindView(R.id.text88)
    TextView text88;
    @BindView(R.id.lay8)
    LinearLayout lay8;
    @BindView(R.id.text9)
    TextView text9;
    @BindView(R.id.text99)
    TextView text99;
    @BindView(R.id.lay9)
    LinearLayout lay9;
    @BindView(R.id.texta)
    TextView texta;
    @BindView(R.id.textaa)
    TextView textaa;
    @BindView(R.id.laya)
    LinearLayout laya;
    @BindView(R.id.textb)
    TextView textb;
    @BindView(R.id.textbb)
    TextView textbb;
    @BindView(R.id.layb)
    LinearLayout layb;
    /**
     * Groups c to f go back to three text views and a layout, as textc, textcc, textccc with layc.
     */
    @BindView(R.id.textc)
    TextView textc;
    @BindView(R.id.textcc)
    TextView textcc;
    @BindView(R.id.textccc)
    TextView textccc;
    @BindView(R.id.layc)
    LinearLayout layc;
    @BindView(R.id.textd)
    TextView textd;
    @BindView(R.id.textdd)
    TextView textdd;
    @BindView(R.id.textddd)
    TextView textddd;
    @BindView(R.id.layd)
    LinearLayout layd;
    @BindView(R.id.texte)
    TextView texte;
    @BindView(R.id.textee)
    TextView textee;
    @BindView(R.id.texteee)
    TextView texteee;
    @BindView(R.id.laye)
    LinearLayout laye;
    @BindView(R.id.textf)
    TextView textf;
    @BindView(R.id.textff)
    TextView textff;
    @BindView(R.id.textfff)
    TextView textfff;
    @BindView(R.id.layf)
    LinearLayout layf;
}
