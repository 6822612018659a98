/*
 * Binds registration records into RecyclerView rows for self check-in, switching each row between
 * a not-checked-in layout with a live countdown to the report time and a checked-in layout with
 * queue numbers. onBindViewHolder reads each item's RegDto and fills the holder's views. When the
 * report time is still ahead, it starts a one-second CountDownTimer and stores it both in the
 * holder and in countDownMap. Rebinding a holder cancels its previous timer first, and
 * cancelAllTimers stops every timer in the map. A click on a row's wait-info area goes to the
 * registered OnRecyclerItemClickListener with the row's current adapter position.
 */
package com.neusoft.healthcarebao.selfcheckin;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.healthcarebao.main.home.model.RegDto;
import com.neusoft.healthcarebao.main.home.model.RegModel;
import com.neusoft.sysucc.app.patient.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SelfCheckInAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied, and getItemCount reads its live size, so changes made through
     * the caller's list need a notify call before the view reflects them.
     */
    private ArrayList<RegModel> mDatas;
    private Context mContext;
    /**
     * Read by the holder's click handler at click time, so it must be set before a row is tapped.
     */
    private OnRecyclerItemClickListener listener;
    /**
     * Timers keyed by the hash code of a holder's tv_checkin_time view, so each holder has at most
     * one entry and a new timer for it replaces the old one.
     */
    private SparseArray<CountDownTimer> countDownMap;

    public SelfCheckInAdapter(Context context, ArrayList<RegModel> datas) {
        mContext = context;
        this.mDatas = datas;
        countDownMap = new SparseArray<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_self_checkin, parent, false);
        return new SelfCheckInHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final SelfCheckInHolder viewHolder = (SelfCheckInHolder) holder;
        // Items that are null or have no RegDto skip all binding.
        if (mDatas.get(position) != null && mDatas.get(position).getRegDto() != null) {
            RegDto model = mDatas.get(position).getRegDto();
            // Holders are recycled, so a timer started for an earlier item must be stopped before
            // this item is shown, or it would keep writing the earlier countdown into tv_second.
            if (viewHolder.countDownTimer != null) {
                viewHolder.countDownTimer.cancel();
                viewHolder.tv_second.setText("");
            }
            // Only the state "0" counts as not checked in; any other value shows the checked-in
            // layout with the reservation and current visit numbers.
            if (model.getRegState().equals("0")) {
                viewHolder.iv_state.setImageResource(R.drawable.self_check_fail);
                viewHolder.tv_state.setText("未报到");
                viewHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.main_error));
                viewHolder.tv_second.setVisibility(View.VISIBLE);

                viewHolder.lly_checkin_time.setVisibility(View.VISIBLE);
                viewHolder.lly_resno.setVisibility(View.GONE);
                viewHolder.lly_nowno.setVisibility(View.GONE);
                viewHolder.lly_todo.setVisibility(View.GONE);
                viewHolder.tv_checkin_time.setText("" + model.getReportTime());

                // The first 16 characters are parsed as yyyy-MM-dd HH:mm, dropping seconds and
                // anything after them; a report time of 16 characters or fewer gets no countdown.
                if (model.getReportTime().length() > 16) {
                    String visitTime = model.getReportTime().substring(0, 16);
                    final long reportTime = getStringToDate(visitTime, "yyyy-MM-dd HH:mm");
                    // A report time that has already been reached hides tv_second instead of
                    // starting a timer.
                    if ((reportTime - System.currentTimeMillis()) > 0) {
                        viewHolder.tv_second.setVisibility(View.VISIBLE);
                        long time = reportTime - System.currentTimeMillis();
                        if (viewHolder.countDownTimer != null) {
                            viewHolder.countDownTimer.cancel();
                        }
                        // Runs for the remaining time with one tick per second; onFinish hides the
                        // countdown when the report time arrives.
                        viewHolder.countDownTimer = new CountDownTimer(time, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                                String str = "";
                                // Recomputed from the clock rather than from millisUntilFinished.
                                // Example: 3,725,000 ms gives hour 1, minute 2 (125,000 / 60,000)
                                // and second 5, shown as 1小时02分05秒 plus the suffix.
                                long number = reportTime - System.currentTimeMillis();
                                if (number > 1 * 60 * 60 * 1000) {
                                    int hour = (int) (number / (1 * 60 * 60 * 1000));
                                    int minute = (int) ((number - (hour * 1 * 60 * 60 * 1000)) / (60 * 1000));
                                    int second = (int) ((number - (hour * 1 * 60 * 60 * 1000) - (minute * 60 * 1000)) / 1000);
                                    String minuteStr = minute < 10 ? "0" + minute : minute + "";
                                    String secondStr = second < 10 ? "0" + second : second + "";
                                    str = hour + "小时" + minuteStr + "分" + secondStr + "秒后开始报到";

                                } else if (number > 1 * 60 * 1000) {
                                    // Between one minute and one hour the hour part is dropped,
                                    // and minutes and seconds are padded to two digits.
                                    int minute = (int) (number / (60 * 1000));
                                    int second = (int) ((number - (minute * 60 * 1000)) / 1000);
                                    String minuteStr = minute < 10 ? "0" + minute : minute + "";
                                    String secondStr = second < 10 ? "0" + second : second + "";
                                    str = minuteStr + "分" + secondStr + "秒后开始报到";
                                } else if (number > 0) {
                                    // Under a minute only the padded seconds are shown; at zero or
                                    // below str stays empty.
                                    int second = (int) (number / 1000);
                                    String secondStr = second < 10 ? "0" + second : second + "";
                                    str = secondStr + "秒后开始报到";
                                }

                                viewHolder.tv_second.setText(str);
                            }

                            @Override
                            public void onFinish() {
                                viewHolder.tv_second.setVisibility(View.GONE);
                            }
                        };
                        viewHolder.countDownTimer.start();

                        // Registered so that cancelAllTimers can reach this timer even after the
                        // holder moves on to another item.
                        countDownMap.put(viewHolder.tv_checkin_time.hashCode(), viewHolder.countDownTimer);
                    } else {
                        viewHolder.tv_second.setVisibility(View.GONE);
                    }
                }
            } else {
                viewHolder.iv_state.setImageResource(R.drawable.self_check_success);
                viewHolder.tv_state.setText("报到成功");
                viewHolder.tv_state.setTextColor(mContext.getResources().getColor(R.color.main_theme));
                viewHolder.tv_second.setVisibility(View.GONE);

                viewHolder.lly_checkin_time.setVisibility(View.GONE);
                viewHolder.lly_resno.setVisibility(View.VISIBLE);
                viewHolder.lly_nowno.setVisibility(View.VISIBLE);
                viewHolder.lly_todo.setVisibility(View.VISIBLE);
                viewHolder.tv_resno.setText("" + model.getResNo());
                viewHolder.tv_nowno.setText("" + model.getCurrentVisitNo());
            }


            viewHolder.tv_dept_name.setText("" + model.getDeptName());
            // Empty or null room and doctor names are handled here because concatenating null with
            // "" would show the text "null".
            if (TextUtils.isEmpty(model.getRoomName())) {
                viewHolder.tv_dept_location.setText("");
            } else {
                viewHolder.tv_dept_location.setText("" + model.getRoomName());
            }
            if (TextUtils.isEmpty(model.getDoctName())) {
                viewHolder.tv_doctor_name.setText("普通号");
            } else {
                viewHolder.tv_doctor_name.setText("" + model.getDoctName());
            }
            viewHolder.tv_appoint_time.setText("" + model.getAppointTime());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    private class SelfCheckInHolder extends RecyclerView.ViewHolder {
        ImageView iv_state;
        TextView tv_state;
        TextView tv_second;
        TextView tv_dept_name;
        TextView tv_dept_location;
        TextView tv_doctor_name;
        TextView tv_appoint_time;
        TextView tv_checkin_time;
        TextView tv_resno;
        TextView tv_nowno;
        LinearLayout lly_checkin_time;
        LinearLayout lly_resno;
        LinearLayout lly_nowno;
        LinearLayout lly_todo;

        LinearLayout lly_wait_info;
        /**
         * The timer currently driving tv_second for this holder, or null if none has been started;
         * onBindViewHolder cancels it before reusing the holder.
         */
        public CountDownTimer countDownTimer;

        private SelfCheckInHolder(final View itemView) {
            super(itemView);

            iv_state = (ImageView) itemView.findViewById(R.id.iv_state);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
            tv_second = (TextView) itemView.findViewById(R.id.tv_second);
            tv_dept_name = (TextView) itemView.findViewById(R.id.tv_dept_name);
            tv_dept_location = (TextView) itemView.findViewById(R.id.tv_dept_location);
            tv_doctor_name = (TextView) itemView.findViewById(R.id.tv_doctor_name);
            tv_appoint_time = (TextView) itemView.findViewById(R.id.tv_appoint_time);
            tv_checkin_time = (TextView) itemView.findViewById(R.id.tv_checkin_time);
            tv_resno = (TextView) itemView.findViewById(R.id.tv_resno);
            tv_nowno = (TextView) itemView.findViewById(R.id.tv_nowno);
            lly_checkin_time = (LinearLayout) itemView.findViewById(R.id.lly_checkin_time);
            lly_resno = (LinearLayout) itemView.findViewById(R.id.lly_resno);
            lly_nowno = (LinearLayout) itemView.findViewById(R.id.lly_nowno);
            lly_todo = (LinearLayout) itemView.findViewById(R.id.lly_todo);
            lly_wait_info = (LinearLayout) itemView.findViewById(R.id.lly_wait_info);
            // Only the wait-info area reports clicks, and getAdapterPosition gives the row's
            // current place even after items move.
            lly_wait_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    listener.onItemClicked(SelfCheckInAdapter.this, getAdapterPosition());
                }
            });

        }
    }

    public interface OnRecyclerItemClickListener {
        void onItemClicked(SelfCheckInAdapter adapter, int position);
    }


    /**
     * Formats epoch milliseconds with the device's default locale and time zone; unlike
     * getStringToDate, it does not fix the zone to GMT+8.
     */
    public static String getDate2String(long time, String pattern) {
        Date d = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(d);
    }

    /**
     * Parses in GMT+8 whatever the device's zone and returns epoch milliseconds. On a parse
     * failure it prints the stack trace and returns the time the Date was created, so the caller's
     * future-time check fails and no countdown starts.
     */
    public static long getStringToDate(String time, String pattern) {
        SimpleDateFormat sdfNoon = new SimpleDateFormat(pattern, Locale.CHINESE);
        sdfNoon.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));//设置时区
        Date date = new Date();
        try {
            date = sdfNoon.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date.getTime();
    }

    /**
     * Cancels every timer registered by onBindViewHolder; the entries stay in the map after
     * cancelling.
     */
    public void cancelAllTimers() {
        if (countDownMap != null) {
            Log.e("TAG", "size :  " + countDownMap.size());
            for (int i = 0, length = countDownMap.size(); i < length; i++) {
                CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
                if (cdt != null) {
                    cdt.cancel();
                }
            }
        }
    }
}
