package com.sg.ui.menu;

 /**
  * Runnable that calls GiftDialog.getInstance().showGiftPanel(null) whenever it runs.
  */
 final class CloseRunnable implements Runnable{
	final NoticeDialog2 owner;
	
	CloseRunnable(final NoticeDialog2 pOwner) {
		owner = pOwner;
	}
	
	@Override
	public final void run() {
		GiftDialog.getInstance().showGiftPanel(null);
	}
}
