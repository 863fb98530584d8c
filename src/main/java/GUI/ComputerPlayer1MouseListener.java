package GUI;

import Data.BoardData;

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
		board.changePlayerTypeUI(BoardData.PLAYER_1,
				Game.COMPUTER);
	}
}
