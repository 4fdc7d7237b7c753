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
		// The state is set to resetEnd before finishReset runs.
		GameMap.setState(GameState.resetEnd);
		outer.finishReset();
	}
}
