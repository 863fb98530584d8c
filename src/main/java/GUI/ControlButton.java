package GUI;

import Data.BoardData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * Reset runs in phases: the button slides left, all coins fall to Coin.BOTTOM, the button slides
 * back, then the game data is reset. Each phase replaces buttonTimer, so one phase timer runs at a
 * time.
 */
public class ControlButton {
	public static final String ICON_PATH = "images/reset.png";
	public static final int XPOS = 414, YPOS = 572; 
	public static final int X_LEFT_TARGET = 340;
	public static final int X_RIGHT_TARGET = 414;
	public static final int STEP = 30;
	public static final int DELAY = 50;
	
	/**
	 * x and y are the drawn position that moves during reset. The label bounds stay at XPOS, YPOS.
	 */
	private int x = XPOS,y = YPOS,width,height; 
	
    ImageIcon icon = new ImageIcon(getClass().getClassLoader().getResource(ICON_PATH));
    JLabel label;
    MouseAdapter buttonListener;
    Board gameBoard;
    private Timer buttonTimer;
    ActionListener animPerformer;
    
    public ControlButton(Board b) {
        width = icon.getIconWidth();
        height = icon.getIconHeight();
        gameBoard = b;
        label = new JLabel(icon);
        buttonListener = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
            }
        };
        label.setBounds(XPOS, YPOS, icon.getIconWidth(),icon.getIconHeight());
        label.addMouseListener(buttonListener);
    }
    
    public int getX()
    {
    	return x;
    }
    
    public int getY()
    {
    	return y;
    }
    
    public int getWidth()
    {
    	return width;
    }
    
    public int getHeight()
    {
    	return height;
    }
    
    public ImageIcon getImageIcon()
    {
    	return icon;
    }
    
    /**
     * A finished game resets without asking, and a game in progress asks first. An empty board
     * only shows a message.
     */
    public void resetPressed()
    {
    	boolean restart = false;

    	//See if a new game must be started
		if(gameBoard.getBoardData().getNumOfCoins() > 0){//New game started already
			//game is Over? Dont ask user.
			if(gameBoard.getBoardData().isGameOver())
				restart = true;
			else if((gameBoard.getUserPrompt(gameBoard.getGameFrame(),
					"Restart Game","Are you Sure you Want to Start a New Game?", JOptionPane.YES_NO_OPTION)
					== JOptionPane.YES_OPTION))
				restart = true;

			if(restart) //user pressed yes
				doResetAction();
		} else{//New Game
			gameBoard.showMessageBox(gameBoard.getGameFrame(), "New Game", "This IS a new Game !",JOptionPane.ERROR_MESSAGE);
		}
    }

	public void doResetAction() {
		// Turns stay disabled for the whole sequence until enableNextPlayerGUI runs at its end.
		gameBoard.setGameRunning(false);
		//Move reset button to the left
		animPerformer = new ActionListener(){
				public void actionPerformed(ActionEvent evt){
    				moveButtonLeft(X_LEFT_TARGET);
    			}
        	};
		buttonTimer = new Timer(DELAY,animPerformer);
		buttonTimer.start();
	}
	
	public void moveButtonLeft(int target)
	{
		//if next step is greater than target -> move to target(for illegal X values).
		if(x-STEP > target){
			x -= STEP;
		}else{
			x = target;
			buttonTimer.stop();
			// The coin phase starts only after this timer has stopped.
			startCoinsAnimation();
		}
		gameBoard.getGameScreen().repaint();
	}

	public void startCoinsAnimation() {
		animPerformer = new ActionListener(){
    			public void actionPerformed(ActionEvent evt){
    				// The coin count is re-read on every tick. The scan covers every cell as
    				// getSlotAt(row, column). With no coins the phase ends on the first tick.
    				int finishedCount = 0,coins = gameBoard.getBoardData().getNumOfCoins();
    				
    				//move all coins down, stop when ALL coins reach bottom
    				for(int y = 0; y < BoardData.HEIGHT;y++){
    					for (int x = 0; x < BoardData.WIDTH; x++){
    						Coin c =gameBoard.getBoardData().getSlotAt(y,x).getCoin();
    						if(c != null){
    			  		     	int coinY = c.moveCoin(Coin.BOTTOM);
    			  		     	if(coinY >= Coin.BOTTOM)
    			  		     		finishedCount++;
    						}
    					}
    		         }
    				if(finishedCount == coins){
                     	buttonTimer.stop();
                     	startButtonRightAnimation();
    				}
    			}
        	};
         		buttonTimer = new Timer(DELAY,animPerformer);
         		buttonTimer.start();
	}

	public void startButtonRightAnimation() {
		animPerformer = new ActionListener(){
				public void actionPerformed(ActionEvent evt){
					moveButtonRight(X_RIGHT_TARGET);
				}
			};
		buttonTimer = new Timer(DELAY,animPerformer);
		buttonTimer.start();
	}

	public void moveButtonRight(int target)
	{
		//if next step is greater than target -> move to target(for illegal X values).
		if(x+STEP < target){
			x += STEP;
		}else{
			x = target;
			buttonTimer.stop();
			// Game data is reset only after the animations, so the falling coins stay in their
			// slots until then.
			gameBoard.getBoardData().initializeBoard();//reset ALL game data
			gameBoard.enableNextPlayerGUI();
		}
		gameBoard.getGameScreen().repaint();
	}
}
