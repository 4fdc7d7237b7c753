/*
 * Empty Runnable that Effects.pollMainTask returns when its queue is empty.
 */
package com.sg.wellevik;

final class NoopRunnable3 implements Runnable
{

   @Override
   final public void run()
   {
   }
}
