/*
 * Empty Runnable that Effects.pollFollowTask returns when its queue is empty.
 */
package com.sg.wellevik;

final class NoopRunnable4 implements Runnable
{

   @Override
   final public void run()
   {
   }
}
