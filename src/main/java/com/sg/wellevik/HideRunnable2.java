/*
 * Runnable that hides the tutorial lock dialog when run.
 */
package com.sg.wellevik;

final class HideRunnable2 implements Runnable
{
   @Override
   public final void run()
   {
      Tutorial2.hideLockDialog();
   }
}
