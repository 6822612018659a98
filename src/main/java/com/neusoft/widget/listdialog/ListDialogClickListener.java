package com.neusoft.widget.listdialog;

/**
 * ListDialog calls only onListItemClick; it never invokes the other callbacks.
 */
public interface ListDialogClickListener {
	/**
	 * 对话框上左按钮点击事件
	 */
	public abstract void onLeftBtnClick();

	/**
	 * 对话框上右按钮点击事件
	 */
	public abstract void onRightBtnClick();

	/**
	 * 列表点击事件
	 * @param position
	 * @param item
	 */
	public abstract void onListItemClick(int position,String item);
	
	/**
	 * 列表长按事件
	 * @param position
	 * @param item
	 */
	public abstract void onListItemLongClick(int position,String item);
	
	/**
	 * 对话框取消事件
	 */
	public abstract void onCancel();
	

}
