package com.neusoft.healthcarebao.cloudclinic.newcloudclinic.caldroid;

import com.roomorama.caldroid.DateGridFragment;

/**
 * 预约日历中一个月的日期格子页。
 */
public class DateGridFragmentNew extends DateGridFragment {
}
