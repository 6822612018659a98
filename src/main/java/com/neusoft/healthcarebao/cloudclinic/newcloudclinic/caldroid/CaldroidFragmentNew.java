/*
 * Extends the Caldroid month calendar with per-date markers held in three maps on the fragment.
 * setHasDataDate and setSelectTextForDate fill those maps, and getCaldroidData publishes them
 * under the three keys alongside Caldroid's own data. Each GridAdapter reads the maps back in
 * getView to style its cells. Because the maps are handed out by reference, adapters see later
 * changes on their next getView. The calendar still has to be redrawn, for example with
 * refreshView, before the changes appear.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic.caldroid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import hirondelle.date4j.DateTime;

/**
 * 检查预约日历（Caldroid 月历）。在 Caldroid 之上加了两样：
 * 有排班的日期（setHasDataDate）数字加粗，下面按申请单各画一个色点；
 * 已选定预约的日期（setSelectTextForDate）换成给定的背景。
 * 有排班的日期放在 getCaldroidData() 的 "_text_has_data_for_datetime" 里（键值都是该日期）。
 */
public class CaldroidFragmentNew extends CaldroidFragment {

	public static final String _TEXT_HAS_DATA_FOR_DATETIME = "_text_has_data_for_datetime";
	public static final String _COLORS_FOR_DATETIME = "_colors_for_datetime";
	public static final String _SELECT_TEXT_FOR_DATETIME = "_select_text_for_datetime";

	/**
	 * getView matches dates with containsKey on the grid's DateTime. An entry therefore matches
	 * only when convertDateToDateTime yields an equal DateTime for that day.
	 */
	private HashMap<DateTime, DateTime> hasDataDateTimes = new HashMap<DateTime, DateTime>();
	private HashMap<DateTime, List<Integer>> colorsForDateTime = new HashMap<DateTime, List<Integer>>();
	private HashMap<DateTime, Integer> selectTextForDateTime = new HashMap<DateTime, Integer>();

	/**
	 * 标出有排班的日期；colors 为该日有号源的各申请单颜色。
	 */
	public void setHasDataDate(Date date, List<Integer> colors) {
		DateTime dateTime = CalendarHelper.convertDateToDateTime(date);
		hasDataDateTimes.put(dateTime, dateTime);
		// The caller's list is copied, so later changes to it do not alter the dots. A second call
		// for the same date replaces that date's colors.
		colorsForDateTime.put(dateTime, new ArrayList<Integer>(colors));
	}

	/**
	 * 已选定的预约日期，用 backgroundRes 作背景。
	 */
	public void setSelectTextForDate(int backgroundRes, Date date) {
		selectTextForDateTime.put(CalendarHelper.convertDateToDateTime(date), backgroundRes);
	}

	/**
	 * Clears only the selected-date backgrounds. Dates with schedules keep their bold text and
	 * dots.
	 */
	public void clearSelectTextForDate() {
		selectTextForDateTime.clear();
	}

	@Override
	public Map<String, Object> getCaldroidData() {
		// The three maps are added on every call, so each data map Caldroid requests carries them.
		Map<String, Object> data = super.getCaldroidData();
		data.put(_TEXT_HAS_DATA_FOR_DATETIME, hasDataDateTimes);
		data.put(_COLORS_FOR_DATETIME, colorsForDateTime);
		data.put(_SELECT_TEXT_FOR_DATETIME, selectTextForDateTime);
		return data;
	}

	@Override
	public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {
		return new GridAdapter(getActivity(), month, year, getCaldroidData(), extraData);
	}

	/**
	 * 日期格：在 Caldroid 的格子上加排班色点和选定背景。
	 */
	static class GridAdapter extends CaldroidGridAdapter {

		GridAdapter(Context context, int month, int year, Map<String, Object> caldroidData,
				Map<String, Object> extraData) {
			super(context, month, year, caldroidData, extraData);
		}

		@SuppressWarnings("unchecked")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			// Cells that are not TextViews are returned untouched.
			if (!(view instanceof TextView)) {
				return view;
			}
			TextView cell = (TextView) view;
			DateTime dateTime = datetimeList.get(position);
			Map<DateTime, DateTime> hasData = (Map<DateTime, DateTime>) caldroidData.get(_TEXT_HAS_DATA_FOR_DATETIME);
			Map<DateTime, List<Integer>> colors = (Map<DateTime, List<Integer>>) caldroidData.get(_COLORS_FOR_DATETIME);
			Map<DateTime, Integer> selectText = (Map<DateTime, Integer>) caldroidData.get(_SELECT_TEXT_FOR_DATETIME);

			// Leading and trailing days from neighbouring months never get dots or a selection
			// background, even when they have entries.
			boolean inMonth = dateTime.getMonth() == month;
			if (inMonth && hasData != null && hasData.containsKey(dateTime)) {
				cell.setTypeface(null, Typeface.BOLD);
				List<Integer> list = colors == null ? null : colors.get(dateTime);
				cell.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
						new DotsDrawable(list, context.getResources().getDisplayMetrics().density));
			} else {
				// Grid cells are recycled. The plain style and empty drawable must be reset here,
				// or a reused cell would keep another date's dots.
				cell.setTypeface(null, Typeface.NORMAL);
				cell.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
			if (inMonth && selectText != null && selectText.containsKey(dateTime)) {
				// The stored value is a drawable resource id.
				cell.setBackgroundResource(selectText.get(dateTime));
			}
			return view;
		}
	}

	/**
	 * 一排小色点，每种颜色一个。
	 */
	static class DotsDrawable extends Drawable {

		private final List<Integer> colors;
		private final float radius;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		DotsDrawable(List<Integer> colors, float density) {
			this.colors = colors == null ? new ArrayList<Integer>() : colors;
			// Dots are 2.5 dp in radius, scaled by screen density; a density of 2 gives 5 px.
			this.radius = 2.5f * density;
		}

		@Override
		public int getIntrinsicWidth() {
			// Each dot takes three radii of width, its diameter plus one radius of gap. Three
			// colors at radius 5 give 45 px, and an empty list still reserves one slot of 15 px.
			return (int) (Math.max(1, colors.size()) * radius * 3);
		}

		@Override
		public int getIntrinsicHeight() {
			return (int) (radius * 2);
		}

		@Override
		public void draw(Canvas canvas) {
			float cy = getBounds().exactCenterY();
			// The first centre sits 1.5 radii in, and each next one is 3 radii further. At radius
			// 5 the centres are 7.5, 22.5 and 37.5 px from the left edge, on the vertical centre
			// of the bounds.
			float x = getBounds().left + radius * 1.5f;
			for (Integer color : colors) {
				paint.setColor(color);
				canvas.drawCircle(x, cy, radius, paint);
				x += radius * 3;
			}
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
			paint.setColorFilter(colorFilter);
		}

		@Override
		public int getOpacity() {
			// Translucent, because only the dots are painted and the rest of the bounds stays
			// transparent.
			return PixelFormat.TRANSLUCENT;
		}
	}
}
