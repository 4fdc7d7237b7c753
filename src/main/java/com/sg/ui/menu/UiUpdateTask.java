package com.sg.ui.menu;

final class UiUpdateTask implements Runnable {

	final DeferredShow owner;

	UiUpdateTask(DeferredShow view) {
		this.owner = view;
	}

	@Override
	public final void run() {
		// A null shopIcon skips the refresh instead of failing the task.
		if (owner.owner.shopIcon != null) {
			owner.owner.shopIcon.refresh();
		}
	}

}
