package GUI;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// HUMAN PLAYER 2 LISTENER
final class HumanPlayer2MouseListener extends MouseAdapter
{
		
	final GameMenuBar menuBar;
	private final Board board;

	HumanPlayer2MouseListener(GameMenuBar bar, Board board)
	{   

		menuBar = bar;
		this.board = board;
	}

	/**
	 * <i>mousePressed() function</i> - makes player2 a human player.
	 * @param MouseEvent e
	 */
	public void mousePressed(MouseEvent e)
	{    
		// Player index 1 is player 2, and type 1 is human, as in GameMenuBar.setPlayerType.
		board.changePlayerTypeUI(1,
				1);
	}
}
