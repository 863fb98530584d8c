/*
 * Drops a coin image into its board slot with a Swing Timer. Every DELAY ms the coin's y moves
 * down by STEP_Y and the game screen repaints, until it reaches the slot's y. Creating a coin
 * starts this right away and marks the game as not running. When the coin lands, the timer stops
 * and the board checks for game over.
 */
package GUI;

import Data.Slot;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.Timer;

public class Coin {
	public static final int RED = 1;
	public static final int BLACK = 2;
	public static String RED_IMAGE = "images/redCoin.png";
	public static String BLACK_IMAGE = "images/blackCoin.png";
	public static final int INIT_Y = -50;
	public static final int STEP_Y = 50;
	public static final int DELAY = 50;
	public static final int BOTTOM = 800;
	private int color;
	private Slot location;
	private int currY;
	private ImageIcon img;
	private Board gameBoard;
	private Timer t;
	private ActionListener animPerformer;
	
	public Coin(int color, Slot s, Board b)
	{
		this.color = color;
		this.location = s;
		// Any color other than RED gets the black image.
		if(this.color == RED)
			img = new ImageIcon(getClass().getClassLoader().getResource(RED_IMAGE));
		else
			img = new ImageIcon(getClass().getClassLoader().getResource(BLACK_IMAGE));
		currY = INIT_Y;
		gameBoard = b;
		startAnimation();
	}
	
	public int getColor()
	{
		return color;
	}
	
	public Slot getSlot()
	{
		return location;
	}
	
	public ImageIcon getImageIcon()
	{
		return img;
	}
	
	public int getCurrY()
	{
		return currY;
	}
	
	public void startAnimation()
	{
		gameBoard.setGameRunning(false);
		animPerformer = new ActionListener(){
        			public void actionPerformed(ActionEvent evt){
        				animateCoin(location.getY());
        			}
        	};
		t = new Timer(DELAY,animPerformer);
		t.start();
	}
	
	public void animateCoin(int target)
	{
		int y = moveCoin(target);
        	if(y >= target)
        		endAnimation();
	}

	//this method is for stand-alone coin animation and for external (i.e. reset) animation
	public int moveCoin(int target)
	{
		// Clamps to the target so the coin never passes it: from -50 toward 120, the steps give 0,
		// 50, 100, then 120.
		if(currY + STEP_Y < target)
			currY += STEP_Y;
		else
			currY = target;
		gameBoard.getGameScreen().repaint();
		return currY;
	}
	
	public void endAnimation()
	{
		t.stop();
		gameBoard.checkGameOverGUI();
	}
}
