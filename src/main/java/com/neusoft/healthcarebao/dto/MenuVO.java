/*
 * Groups menu entries into five separate lists, funTab1 through funTab5, each holding MenuModel
 * items; it only stores and returns them.
 */
package com.neusoft.healthcarebao.dto;

import java.util.List;

public class MenuVO {
	/**
	 * Lists are stored and returned by reference with no copying, and each stays null until its
	 * setter runs, so callers must check before iterating.
	 */
	private List<MenuModel> funTab1;
	private List<MenuModel> funTab2;
	private List<MenuModel> funTab3;
	private List<MenuModel> funTab4;
	private List<MenuModel> funTab5;
	public List<MenuModel> getFunTab1() {
		return funTab1;
	}
	public void setFunTab1(List<MenuModel> funTab1) {
		this.funTab1 = funTab1;
	}
	public List<MenuModel> getFunTab2() {
		return funTab2;
	}
	public void setFunTab2(List<MenuModel> funTab2) {
		this.funTab2 = funTab2;
	}
	public List<MenuModel> getFunTab3() {
		return funTab3;
	}
	public void setFunTab3(List<MenuModel> funTab3) {
		this.funTab3 = funTab3;
	}
	public List<MenuModel> getFunTab4() {
		return funTab4;
	}
	public void setFunTab4(List<MenuModel> funTab4) {
		this.funTab4 = funTab4;
	}
	public List<MenuModel> getFunTab5() {
		return funTab5;
	}
	public void setFunTab5(List<MenuModel> funTab5) {
		this.funTab5 = funTab5;
	}
}
