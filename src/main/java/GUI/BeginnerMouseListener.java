package GUI;

import Data.BoardData;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//BEGINNER DIFFICULTY ENTRY LISTENER
final class BeginnerMouseListener extends MouseAdapter
{
		
	final GameMenuBar menuBar;
	private final Board board;
	
	BeginnerMouseListener(GameMenuBar bar, Board board)
	{
		menuBar = bar;
		this.board = board;
	}

	/**
	 * <i>mousePressed Function</i> - calls the set difficulty ui
	 * function to set the beginner difficulty
	 * @param MouseEvent e
	 */
	
	public void mousePressed(MouseEvent e)
	{    
		board.setDifficultyUI(BoardData.DIFF_BEGINNER);
	}
}
