/*
 * Drives an expandable list in which each group is a TreeNode whose parent object labels the
 * header and whose childs fill a three-column grid shown as that group's single child row. Tapping
 * a grid cell toggles that cell and clears the others in the group, so each group has at most one
 * selected cell. Selected items are kept in selectData and deselected ones in cancelData, both
 * keyed by getIdReq. Each tap also updates the caller's per-group select flags and shows either
 * the left or the right button, depending on whether any group has a selection.
 */
package com.neusoft.healthcarebao.cloudclinic.newcloudclinic.caldroid;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.neusoft.sysucc.app.patient.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListViewAdapter extends BaseExpandableListAdapter {

	public static final int PaddingLeft = 36;

	/**
	 * Row height in pixels, passed to the layout params built in getTextView.
	 */
	public static final int ItemHeight = 48;

	private int myPaddingLeft = 0;

	private LayoutInflater layoutInflater;

	/**
	 * One entry per group. UpdateTreeNode replaces this reference and RemoveAll clears the list in
	 * place, so a list handed to UpdateTreeNode is emptied by a later RemoveAll.
	 */
	private List<TreeNode> treeNodes = new ArrayList<TreeNode>();

	private Context parentContext;

	/**
	 * Items currently selected, keyed by idReq; two items with the same idReq share one entry, and
	 * the later put wins.
	 */
	private Map<String, ZxzxDateVO> selectData = new HashMap<String, ZxzxDateVO>();

	private Button left;

	private Button right;

	/**
	 * Items that were in selectData and were then deselected; selecting one again removes it from
	 * here.
	 */
	private Map<String, ZxzxDateVO> cancelData = new HashMap<String, ZxzxDateVO>();

	/**
	 * One flag per group, shared with the caller; it is indexed by groupPosition, so it needs at
	 * least getGroupCount entries.
	 */
	private boolean[] select;

	public static class TreeNode {
		Object parent;
		List<ZxzxDateVO> childs = new ArrayList<ZxzxDateVO>();
	}

	/**
	 * The buttons and the select array are kept by reference, so the caller sees every change a
	 * tap makes.
	 */
	public ListViewAdapter(Context context, int paddingLeft, Button left,
			Button right, boolean[] select) {
		this.parentContext = context;
		this.myPaddingLeft = paddingLeft;
		this.left = left;
		this.right = right;
		this.select = select;
	}

	public List<TreeNode> GetTreeNode() {
		return treeNodes;
	}

	public void UpdateTreeNode(List<TreeNode> nodes) {
		treeNodes = nodes;
	}

	public void RemoveAll() {
		treeNodes.clear();
	}

	public Object getChild(int groupPosition, int childPosition) {
		return treeNodes.get(groupPosition).childs.get(childPosition);
	}

	// Each group shows all of its children in a single grid row
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	public static TextView getTextView(Context context) {
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ItemHeight);
		TextView textView = new TextView(context);
		textView.setBackgroundColor(Color.WHITE);
		textView.setLayoutParams(lp);
		textView.setGravity(android.view.Gravity.LEFT
				| android.view.Gravity.CENTER_VERTICAL);
		return textView;
	}

	/**
	 * Shared by group rows, child rows and grid cells: child rows set only toolbarGrid, while
	 * headers and cells set only ks_name_txt.
	 */
	class ViewHolder {
		MyGridView toolbarGrid;
		TextView ks_name_txt;
	}

	/**
	 * Because getChildrenCount is 1, childPosition is always 0 here. Each bind gives the grid a
	 * fresh ChildAdapter over the group's children, so cell colors follow the current isSelect
	 * flags.
	 */
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			layoutInflater = (LayoutInflater) parentContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.view, null);
			holder.toolbarGrid = (MyGridView) convertView
					.findViewById(R.id.GridView_toolbar);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The grid settings are applied on every bind rather than only on inflation, so a recycled
		// view is set up the same way.
		holder.toolbarGrid.setNumColumns(3);
		holder.toolbarGrid.setGravity(Gravity.CENTER);
		holder.toolbarGrid.setHorizontalSpacing(10);
		holder.toolbarGrid.setAdapter(getMenuAdapter(treeNodes
				.get(groupPosition).childs));
		// A new listener per bind captures this groupPosition, so a recycled grid reports taps for
		// the group it now shows.
		holder.toolbarGrid.setOnItemClickListener(new ChildClick(groupPosition,
				childPosition));
		return convertView;
	}

	class ChildClick implements AdapterView.OnItemClickListener {

		private int groupPosition;
		private int childPosition;

		public ChildClick(int groupPosition, int childPosition) {
			this.groupPosition = groupPosition;
			this.childPosition = childPosition;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Example: a group has cells A, B and C with none selected. Tapping B (position 1)
			// selects B, clears A and C, puts B into selectData under its idReq and sets
			// select[group] true. Tapping B again clears it, sets the flag false and moves B from
			// selectData to cancelData.
			int size = treeNodes.get(groupPosition).childs.size();
			for (int i = 0; i < size; i++) {
				if (position == i) {
					if (treeNodes.get(groupPosition).childs.get(i).isSelect()) {
						select[groupPosition] = false;
						treeNodes.get(groupPosition).childs.get(i)
								.setSelect(false);

						// cancelData only receives items that were actually recorded in
						// selectData.
						if (selectData
								.containsKey(treeNodes.get(groupPosition).childs
										.get(position).getIdReq())) {
							selectData.remove(treeNodes.get(groupPosition).childs
									.get(position).getIdReq());
							cancelData.put(
									treeNodes.get(groupPosition).childs.get(position).getIdReq(),
									treeNodes.get(groupPosition).childs.get(position));
						}

					} else {
						treeNodes.get(groupPosition).childs.get(i)
								.setSelect(true);

						// Removing the item from cancelData before adding it to selectData keeps
						// it out of both maps at once after a reselect.
						cancelData.remove(treeNodes.get(groupPosition).childs.get(position)
								.getIdReq());
						selectData.put(treeNodes.get(groupPosition).childs
								.get(position).getIdReq(), treeNodes
								.get(groupPosition).childs.get(position));
						select[groupPosition] = true;
					}
				} else {
					treeNodes.get(groupPosition).childs.get(i).setSelect(false);
				}
			}

			// Redraws the rows so each grid gets a new ChildAdapter that reads the changed
			// isSelect flags.
			notifyDataSetChanged();
			// left is shown when any group has a selection and right when none does; the two
			// buttons are never visible together.
			boolean flag = false;
			for (int j = 0; j < select.length; j++) {
				if (select[j]) {
					flag = true;
					break;
				}
			}
			if (flag) {
				left.setVisibility(View.VISIBLE);
				right.setVisibility(View.INVISIBLE);
			} else {
				right.setVisibility(View.VISIBLE);
				left.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * The header text is the parent object's toString, so every TreeNode needs a non-null parent.
	 */
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(parentContext).inflate(
					R.layout.zxzx_date_item, null);
			holder.ks_name_txt = (TextView) convertView
					.findViewById(R.id.ks_name_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.ks_name_txt.setText(getGroup(groupPosition).toString());
		return convertView;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public Object getGroup(int groupPosition) {
		return treeNodes.get(groupPosition).parent;
	}

	public int getGroupCount() {
		return treeNodes.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Each cell shows getAppointPeriodName. Both color branches set the background and the text
	 * color, so a reused cell view never keeps the look of its previous item.
	 */
	class ChildAdapter extends BaseAdapter {
		private List<ZxzxDateVO> menuNameArray;

		public ChildAdapter(List<ZxzxDateVO> menuNameArray) {
			this.menuNameArray = menuNameArray;
		}

		@Override
		public int getCount() {
			return menuNameArray.size();
		}

		@Override
		public Object getItem(int position) {
			return menuNameArray.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(parentContext).inflate(
						R.layout.zxzx_date_item, null);
				holder.ks_name_txt = (TextView) convertView
						.findViewById(R.id.ks_name_txt);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.ks_name_txt.setText(menuNameArray.get(position)
					.getAppointPeriodName());
			if (menuNameArray.get(position).isSelect()) {
				holder.ks_name_txt.setBackgroundColor(parentContext
						.getResources().getColor(
								R.color.caldroid_item_txt_green));
				holder.ks_name_txt.setTextColor(Color.WHITE);
			} else {
				holder.ks_name_txt.setBackgroundResource(R.drawable.date_broid);
				holder.ks_name_txt.setTextColor(Color.GRAY);
			}
			return convertView;
		}

	}

	private BaseAdapter getMenuAdapter(List<ZxzxDateVO> menuNameArray) {
		return new ChildAdapter(menuNameArray);
	}

	/**
	 * Returns the live map rather than a copy, so the caller's edits affect later taps.
	 */
	public Map<String, ZxzxDateVO> getSelectData() {
		return selectData;
	}

	/**
	 * Swaps the map used by later taps; it does not touch the items' isSelect flags or the select
	 * array.
	 */
	public void setSelectData(Map<String, ZxzxDateVO> selectData) {
		this.selectData = selectData;

	}

	public Map<String, ZxzxDateVO> getCancelData() {
		return cancelData;
	}

}
