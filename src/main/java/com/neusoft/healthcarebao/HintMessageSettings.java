/*
 * Shows four list preferences from an XML resource and keeps each one's summary text matched to
 * its stored value. onCreate inflates the preferences and the layout, registers the activity as a
 * listener on the default shared preferences, and looks up the four ListPreference entries by key.
 * It then fills every summary once and sets up the action bar. After that,
 * onSharedPreferenceChanged passes each changed key to setUi, which rewrites only the summary
 * whose key matches.
 */
package com.neusoft.healthcarebao;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;

import com.neusoft.sysucc.app.patient.R;
import com.neusoft.widget.ActionBar;

/**
 * 候诊提醒设置
 */
public class HintMessageSettings extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	private ListPreference wait_hint_patients;//等候提醒人数
	private ListPreference wait_hint_times;//等候提醒时间
	private ListPreference regist_hint_days;//复诊提醒天数
	private ListPreference regist_hint_times;//复诊提醒每天时间点
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.hint_message_settings);
		setContentView(R.layout.activity_hint_message_settings);
		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
	    settings.registerOnSharedPreferenceChangeListener(this);
		
		// The keys used here must match both the XML resource and the strings tested in setUi;
		// findPreference returns null for a key that is not in the resource.
		wait_hint_patients = (ListPreference) findPreference("wait_hint_patients");
		wait_hint_times = (ListPreference) findPreference("wait_hint_times");
		regist_hint_days = (ListPreference) findPreference("regist_hint_days");
		regist_hint_times = (ListPreference) findPreference("regist_hint_times");
		
		// Summaries are filled here because the change listener fires only on later edits, not for
		// the values already stored.
		setUi("wait_hint_patients");
		setUi("wait_hint_times");
		setUi("regist_hint_days");
		setUi("regist_hint_times");
		initActionBar();
	}

	@Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
            String key) {
		setUi(key);
	}
	
	/**
	 * A key that matches none of the four branches is ignored. Each template holds a single "n",
	 * which String.replace swaps for the current value: a wait_hint_times value of "15" gives
	 * "提前15分钟提醒". Each preference needs a stored or default value, since getValue can return null
	 * and replace throws NullPointerException on a null replacement.
	 */
	private void setUi(String key) {
		if (key.equals("wait_hint_patients")) {
			String value=wait_hint_patients.getValue();
	    	String summary="提前n个排号人数";
			wait_hint_patients.setSummary(summary.replace("n", value));
		}
		if (key.equals("wait_hint_times")) {
			String value=wait_hint_times.getValue();
	    	String summary="提前n分钟提醒";
	    	wait_hint_times.setSummary(summary.replace("n", value));
		}
		if (key.equals("regist_hint_days")) {
			String value=regist_hint_days.getValue();
	    	String summary="提前n天开始提醒";
	    	regist_hint_days.setSummary(summary.replace("n", value));
		}
		if (key.equals("regist_hint_times")) {
			String value=regist_hint_times.getValue();
	    	String summary="每天n点提醒";
			regist_hint_times.setSummary(summary.replace("n", value));
		}
	}
	
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("候诊提醒");
		// The back action only finishes this activity; values are already saved by the preference
		// framework.
		actionBar.setHomeAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				HintMessageSettings.this.finish();
			}
		});
	}

}
