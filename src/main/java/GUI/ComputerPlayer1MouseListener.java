package GUI;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// COMPUTER PLAYER1 LISTENER
final class ComputerPlayer1MouseListener extends MouseAdapter
{
		
	final GameMenuBar menuBar;
	private final Board board;

	ComputerPlayer1MouseListener(GameMenuBar bar, Board board)
	{   
			
		menuBar = bar;
		this.board = board;
	}

	/**
	 * <i>mousePressed() function</i> - makes player1 a computerPlayer.
	 * @param MouseEvent e
	 */
	public void mousePressed(MouseEvent e)
	{    
		// Player index 0 is player 1, and type 2 is computer, as in GameMenuBar.setPlayerType.
		board.changePlayerTypeUI(0, 
				2);
	}
}
