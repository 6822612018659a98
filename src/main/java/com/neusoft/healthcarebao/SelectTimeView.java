/*
 * Lays out one button per MetNuoOrderDto in table rows of buttonsperrow buttons and tracks a
 * single choice. setTimes rebuilds all rows, and each button shows the dto's see date and carries
 * the dto as its tag. When tapped, a button re-enables the previously chosen one, disables itself
 * to mark the choice, and passes itself to the OnItemClick callback if one is set.
 * setButtonsperrow must be called before setTimes, since rows are cut while the buttons are made.
 */
package com.neusoft.healthcarebao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.neusoft.healthcarebao.dto.MetNuoOrderDto;
import com.neusoft.healthcarebao.dto.ResourceDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：选择时间控件
 */
public class SelectTimeView extends TableLayout {
	// 每行按钮数
	private int buttonsperrow;
	// 时间对象集
	private List<MetNuoOrderDto> times = new ArrayList<MetNuoOrderDto>();

	/**
	 * The chosen button, kept disabled so it reads as selected; null until the first tap.
	 * clearSelectedButton re-enables it but keeps the reference.
	 */
	private Button selectedButton;

	// 每个Button的点击事件,默认为空
	private SelectTimeView.OnItemClick itemClick = null;

	private MyApp app;

	public SelectTimeView(Context context) {
		super(context);
		// 以控制台为单位横向拉升以适应手机屏幕
		this.setStretchAllColumns(true);
		app = (MyApp) context.getApplicationContext();
	}

	public SelectTimeView(Context context, AttributeSet attr) {
		super(context, attr);
		// 以控制台为单位横向拉升以适应手机屏幕
		this.setStretchAllColumns(true);
	}

	public int getButtonsperrow() {
		return buttonsperrow;
	}

	/**
	 * 控制台的属性方法，设置每行显示的Button数量
	 * 
	 * @param buttonsperrow
	 *            每行按钮数
	 */
	public void setButtonsperrow(int buttonsperrow) {
		this.buttonsperrow = buttonsperrow;
	}

	/**
	 * 控制台的点击事件设置方法，结合OnItemClick接口实现
	 * 
	 * @param itemClick
	 *            按钮点击回调
	 */
	public void setItemClick(OnItemClick itemClick) {
		this.itemClick = itemClick;
	}

	/**
	 * 控制台的属性方法，获取时间对象集
	 * 
	 * @return 获取times
	 */
	public List<MetNuoOrderDto> getTimes() {
		return times;
	}

	public void clearSelectedButton() {
		if (selectedButton != null) {
			selectedButton.setEnabled(true);
		}
	}

	/**
	 * 控制台的属性方法，替换时间对象集，刷新控制台内容
	 * 
	 * @param times
	 *            时间数组
	 */
	@SuppressLint("SimpleDateFormat")
	public void setTimes(List<MetNuoOrderDto> times) {
		// 在更改控制台内容之前清空已有的Button
		this.removeAllViewsInLayout();
		// 自定义控件id编号起始
		int id = 0;
		// 单独声明形参赋值
		this.times = times;
		// 记录每行显示Button的计数器
		int rowflag = 0;
		// 声明基本控制台对象
		TableRow row = new TableRow(getContext());
		// Ids run from 1 to n in list order, so id equals the number of buttons made so far, and
		// id == times.size() marks the last one. A null list throws here; an empty list leaves the
		// table empty.
		for (MetNuoOrderDto d : this.times) {
			app = (MyApp) getContext().getApplicationContext();

			// 本行按钮数增加
			rowflag++;
			// Row cut example: 5 times with buttonsperrow 2 close rows after ids 2, 4 and 5,
			// giving rows of 2, 2 and 1. With buttonsperrow left at 0, rowflag never matches, so
			// every button lands in one row closed at the last id.
			id++;
			// 添加Button
			Button btn = new Button(getContext());
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			sdf.format(d.getOrderDate());
			btn.setId(id); // 设置Button的ID编号

			btn.setText(d.getSeeDate());

			// The callback can read the MetNuoOrderDto back with getTag.
			btn.setTag(d);

			final ResourceDto dto = new ResourceDto();
			dto.setNoonCode(d.getNoonCode());
			dto.setResourceDateTime(d.getOrderDate());
			dto.setResourceShowText(d.getSeeDate());
			dto.setResourceType(d.getResourceType());
			dto.setRid(d.getId());

			// 设置控件宽高
			TableRow.LayoutParams ly = new TableRow.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			btn.setLayoutParams(ly);
			// 添加Button监听事件
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (selectedButton != null) {
						selectedButton.setEnabled(true);
					}
					// Ids 1 to n are unique among this table's buttons, so the lookup returns the
					// tapped button.
					int id = arg0.getId();
					Button btnnew = (Button) findViewById(id);
					btnnew.setEnabled(false);
					selectedButton = btnnew;
					if (itemClick != null) {
						itemClick.OnClick(btnnew);
					}
				}

			});
			// 向基本控制台中添加Button
			row.addView(btn);

			// 如果已经添加到一行中的个数已经等于指定的个数 或者 已经添加的按钮数已等于该控制台类型所拥有的按钮总数
			if (rowflag == buttonsperrow || id == this.times.size()) {
				// 显示该基本控制台
				this.addView(row);
				// 以该控制台为单位横向拉升以适应手机屏幕
				this.setShrinkAllColumns(true);
				// 重新实例化一个基本控制台
				row = new TableRow(getContext());
				// 本行按钮计数清零
				rowflag = 0;
			}
		}
	}

	/**
	 * 
	 * 控制台每个Button的点击事件，实现点击事件由控制台向子Button监听事件抛出。
	 */
	public interface OnItemClick {
		/**
		 * 重载应该实现的点击事件抛出方法OnClick()
		 * 
		 * @param button
		 *            控制台的子Button控件
		 */
		public void OnClick(Button button);
	}

}
