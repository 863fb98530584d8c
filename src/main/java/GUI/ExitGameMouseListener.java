package GUI;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

// EXIT GAME ENTRY LISTENER
final class ExitGameMouseListener extends MouseAdapter
{
		
	final GameMenuBar menuBar;
	private final Board board;
	
	ExitGameMouseListener(GameMenuBar bar, Board board)
	{   
		menuBar = bar;
		this.board = board;
	}

	/**
	 * <i>mousePressed Function</i> - exits the game.
	 */
	public void mousePressed(MouseEvent e)
	{    
		// Only a Yes answer disposes the frame. Any other result leaves the game open.
		int b;
		// Any coin on the board counts as a game in progress.
		String message = 
			menuBar.gameBoard.getBoardData().getNumOfCoins() > 0 ? 
					 "A Game is in Progress.\n": "";
		// Get confirmation from the user
		b = board.getUserPrompt(menuBar.gameBoard.getGameFrame(),
				"Exit Game",message+"Are you Sure you Want to Exit ?",
				JOptionPane.YES_NO_OPTION);
		//user choose to exit
		if(b == JOptionPane.YES_OPTION)
			board.getGameFrame().dispose();
	}
}
