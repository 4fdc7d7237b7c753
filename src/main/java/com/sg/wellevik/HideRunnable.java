/*
 * Runnable that hides the tutorial lock dialog when run.
 */
package com.sg.wellevik;

final class HideRunnable implements Runnable
{
   @Override
   final public void run()
   {
      Tutorial2.hideLockDialog();
   }
}
