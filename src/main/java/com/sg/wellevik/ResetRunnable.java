package com.sg.wellevik;

final class ResetRunnable implements Runnable
{
	 ResetRunnable(GameMap outer)
	{
		this.outer=outer;
	}


	final GameMap outer; 

	public void run()
	{
		// The state is set to resetEnd before the shuffle runs.
		GameMap.setState(GameState.resetEnd);
		GameMap.shuffle(outer);
	}
}
