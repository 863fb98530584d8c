package GUI;

import Data.BoardData;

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
		board.changePlayerTypeUI(BoardData.PLAYER_2,
				Game.PLAYER);
	}
}
