/*
 * Entry point: builds the Board, which schedules its window on the Swing event thread.
 */
package GUI;

public class Game {
	public static final int PLAYER = 1;
	public static final int COMPUTER = 2;
	
	public static void main(String[] args)
	{
		new Board();
	}
}
