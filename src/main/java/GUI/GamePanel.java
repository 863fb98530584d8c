package GUI;

import Data.BoardData;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

import javax.swing.JPanel;

/**
 *  Main Game Panel
 */
public class GamePanel extends JPanel{
	static final long serialVersionUID = 0;
		
	private ImageObserver obs;
	private Board gameBoard;
	
	 /**
	 * <i>GamePanel Constructor</i> - sets up the panel and its image observer
	 * @param reference to the current Board
	 */
	public GamePanel(Board board) {

		setBackground(Color.white);
		setLayout(new BorderLayout());
		obs = new ImageObserver() {
			public boolean  imageUpdate(Image img,int x, int y,int width , int height,int infoflags)
			{
				// Returning false tells AWT that no more updates are wanted for the image, so
				// partial loads do not cause repaints.
				return false;
			}
		};
		gameBoard = board;
	}
	
	
	/**
	 * <i>paint Function</i> - draws graphics on the game panel
	 * @param graphics g
	 */
	
	public void paint(Graphics g){
		ControlButton resetButton = gameBoard.getResetButton();
		super.paint(g);
		for(int y=0;y<BoardData.HEIGHT;y++) {
			for(int x=0;x<BoardData.WIDTH;x++) {
				// Slots are looked up row first. A coin's y comes from getCurrY, not from its
				// slot, so a falling coin is drawn mid-drop.
				Coin c = gameBoard.getBoardData().getSlotAt(y, x).getCoin();
				if(c != null)
					g.drawImage(c.getImageIcon().getImage(),c.getSlot().getX(),c.getCurrY(),obs);
			}
		}
		// The board image is drawn after the coins, so wherever it is opaque it covers them.
		g.drawImage(gameBoard.getImageIcon().getImage(), 0, 0, obs);
		g.drawImage(resetButton.getImageIcon().getImage(), resetButton.getX(), resetButton.getY(), obs);
		
	}
	
	/**
	 * Get the current image observer of the game
	 * @return Reference to the image observer.
	 */
	public ImageObserver getImageObs() {
		return obs;
	}

	
	
	
}
