/*
 * Holds a request made on a LuckyBoxScreen: the label-only constructor sets type 2, and the
 * counted one sets type 0 and also stores count.
 */
package com.sg.ui.menu;

final class ActionRequest {
	int slot;
	int level;
	public ActionRequest(final LuckyBoxScreen luckyBoxScreen, String label) {
		super();
		this.screen = luckyBoxScreen;
		this.type = 2;
		this.label = label;
	}
	
	public ActionRequest(final LuckyBoxScreen luckyBoxScreen, String label, int count) {
		super();
		this.screen = luckyBoxScreen;
		this.type = 0;
		this.label = label;
		this.count = count;
	}
	final LuckyBoxScreen screen;
	byte type;
	String label;
	int count;
}
