/*
 * Empty Runnable that Effects.pollPendingTask returns when its queue is empty.
 */
package com.sg.wellevik;

final class NoopRunnable2 implements Runnable
{

   @Override
   final public void run()
   {
   }
}
