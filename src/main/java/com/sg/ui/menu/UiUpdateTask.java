package com.sg.ui.menu;

final class UiUpdateTask implements Runnable {

	final DeferredShow owner;

	UiUpdateTask(DeferredShow view) {
		this.owner = view;
	}

	@Override
	public final void run() {
		// A null listener skips the decline instead of failing the task.
		if (owner.owner.listener != null) {
			owner.owner.listener.onHide();
		}
	}

}
