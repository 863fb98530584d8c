package GUI;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// HUMAN PLAYER1 LISTENER
final class HumanPlayer1MouseListener extends MouseAdapter
{
		
	final GameMenuBar menuBar;
	private final Board board;

	HumanPlayer1MouseListener(GameMenuBar bar, Board board)
	{   									    
		menuBar = bar;
		this.board = board;
	}

	/**
	 * <i>mousePressed() function</i> - makes player1 a human player.
	 * @param MouseEvent e
	 */
	
	public void mousePressed(MouseEvent e)
	{    
		// Player index 0 is player 1, and type 1 is human, as in GameMenuBar.setPlayerType.
		board.changePlayerTypeUI(0,
				1);
	}
}
