/*
 * Supplies wheel labels from either an Object array of strings or a list of maps read by their
 * "name" key. Indexes wrap modulo the data size. The reported count is the length passed in, not
 * the data size.
 */
package com.lorritec.newask.adapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * "Array" wheel adapter
 */
public class ArrayWheelAdapter implements WheelAdapter {
	private Object data;
	private int length;
	private int MAX_NUMBER = 15;

	public ArrayWheelAdapter(Object data, int length) {
		this.data = data;
		this.length = length;
	}


	public String getItem(int index) {
		String item = null;
		if (data instanceof Object[]) {
			Object[] temp = (Object[]) data;
			item=(String) temp[index % temp.length];
		} else if (data instanceof ArrayList) {
			ArrayList<HashMap<String, String>> list= (ArrayList<HashMap<String, String>>) data;
			if (list.size() == 0) {
				item="";
			}else{
				item=list.get(index% list.size()).get("name");
				// 过长的名称截断并追加省略号
				if (item.length()>MAX_NUMBER){
					// With MAX_NUMBER at 15, a 20-character name becomes its first 15 characters
					// plus "...".
					item=item.substring(0, MAX_NUMBER)+"...";
				}
			}
		}


		return item;
	}

	public int getItemsCount() {
		return length;
	}

	public int getMaximumLength() {
		return -1;
	}
}
