package GUI;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class MyMouseListener extends MouseAdapter
{
	private Board gameBoard; // pointer to the board
	
	/**
	 * <i>myMouseListener Constructor</i> - constructs the listener variables
	 * @param reference to the current 2D board
	 * 
	 */
	public MyMouseListener(Board gameBoard)
	{
		this.gameBoard = gameBoard;
	}
	/**
	 * <i>mousePressed Function</i> - adds a new Coin
	 * at the column of the mouse click while the game is continuing,
	 * or resets the game when the reset button is pressed
	 * @param MouseEvent e
	 */
	public void mousePressed(MouseEvent e)
	{
		// Only a left click does anything. A press inside the fixed board rectangle adds a coin
		// while play continues. Otherwise the press is tested against the reset button, whose
		// right and bottom edges count as inside.
		int x = e.getX();
		int y = e.getY();
		ControlButton reset = gameBoard.getResetButton();
		// If the left mouse button is clicked
		if(e.getButton() == MouseEvent.BUTTON1)
		{ 
			// if mouse coordinates are within the range of the board and no one has won yet
			if (x >= Board.LEFT_MARGIN && x < Board.RIGHT_MARGIN && y >= Board.TOP_MARGIN && y < Board.BOTTOM_MARGIN
					&& !gameBoard.getBoardData().isGameOver() && gameBoard.isGameRunning())
				gameBoard.addCoin(x);
			else if(x >= reset.getX() && y >= reset.getY() && x <= reset.getX() + reset.getWidth() && y <= reset.getY() + reset.getHeight() && gameBoard.isGameRunning())
				reset.resetPressed();
		}
	}
}
