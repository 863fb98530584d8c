package GUI;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// NEW GAME ENTRY LISTENER
final class NewGameMouseListener extends MouseAdapter
{
		
	final GameMenuBar menuBar;
	
	NewGameMouseListener(GameMenuBar bar)
	{
		menuBar = bar;
	}

	/**
	 * <i>mousePressed Function</i> - calls the reset game
	 * (when user clicks on new game)
	 * @param MouseEvent e
	 */
	
	public void mousePressed(MouseEvent e)
	{ 
		// Uses the same path as the board's reset button, so both reset the game the same way.
		menuBar.gameBoard.getResetButton().resetPressed();		
	}
}
