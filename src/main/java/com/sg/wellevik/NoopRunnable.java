/*
 * Empty Runnable that Effects.addPendingTask stores in place of a null task.
 */
package com.sg.wellevik;

final class NoopRunnable implements Runnable
{

   @Override
   final public void run()
   {
   }
}
