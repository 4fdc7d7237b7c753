/*
 * Sets the RankChoose state to checkOpen; showRankResult queues it to run after the shake ends.
 */
package com.sg.wellevik;

final class SetStateRunnable implements Runnable
{
	 SetStateRunnable(CardActor outer)
	{
		this.outer=outer;
	}


	final CardActor outer; 

	@Override
	public void run()
	{
		this.outer.outer.state=RankState.checkOpen;

	}
}
