package GUI;

import Data.BoardData;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//EXPERT DIFFICULTY ENTRY LISTENER
final class ExpertMouseListener extends MouseAdapter
{
		
	final GameMenuBar menuBar;
	private final Board board;
		
	ExpertMouseListener(GameMenuBar bar, Board board)
	{
		menuBar = bar;
		this.board = board;
	}

	/**
	 * <i>mousePressed Function</i> - calls the set difficulty ui function
	 * to set the expert difficulty
	 * @param MouseEvent e
	 */
	
	public void mousePressed(MouseEvent e)
	{    
		board.setDifficultyUI(BoardData.DIFF_EXPERT);
	}
}
