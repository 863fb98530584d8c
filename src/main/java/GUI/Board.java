package GUI;

import Data.BoardData;
import Data.Slot;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Connects the Swing window to the game state held in BoardData.
 */
public class Board {
	public static final int LEFT_MARGIN = 72;
	public static final int TOP_MARGIN = 47;
	public static final int RIGHT_MARGIN = 723;
	public static final int BOTTOM_MARGIN = 569;
	public static final String IMAGE = "images/board.png";

	private ControlButton resetButton;
	private ImageIcon img;
	private MyMouseListener mouseListener;
	private JFrame gameFrame;
	private GamePanel gameScreen;
	private GameMenuBar gameMenu;
	private boolean visible;
	private boolean gameRunning;

	private BoardData boardD = new BoardData(this);

	/**
	 * The frame, panel and menu are built later on the event thread. Until then they are null and
	 * visible is false.
	 */
	public Board()
	{
		visible = false;
		img = new ImageIcon(getClass().getClassLoader().getResource(IMAGE));
		mouseListener = new MyMouseListener(this);
		resetButton = new ControlButton(this);

		//Schedule a job for the event dispatching thread:
		//creating and showing this application's GUI.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createAndShowGUI();
			}
		});
	}

	private void createAndShowGUI() {
		//Make sure we have nice window decorations.
		JFrame.setDefaultLookAndFeelDecorated(true);

		//Create and set up the window.
		gameFrame = new JFrame("4-In-A-Row");
		gameFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		gameScreen = new GamePanel(this);
		gameMenu = new GameMenuBar(this);
		gameFrame.setJMenuBar(gameMenu);
		// Must follow GameMenuBar creation because it sets the menu icons.
		doChangeDiffAction(BoardData.DIFF_INTERMEDIATE);

		gameFrame.getContentPane().add(gameScreen);

		gameScreen.setBackground(Color.WHITE);
		gameScreen.setPreferredSize(new Dimension(800, 600));

		//Display the window.
		gameFrame.setLocation(30, 50);
		gameFrame.setResizable(false);
		gameFrame.pack();
		gameFrame.setVisible(true);
		visible = true;
		// Turns start only after the window is shown, so a computer first player moves on a
		// visible board.
		addMouseListener();
		enableNextPlayerGUI();
	}

	public ImageIcon getImageIcon(){
		return img;
	}

	public ControlButton getResetButton()
	{
		return resetButton;
	}

	public JFrame getGameFrame()
	{
		return gameFrame;
	}

	public GamePanel getGameScreen()
	{
		return gameScreen;
	}

	/**
	 * Columns are Slot.WIDTH (93) pixels wide, starting at LEFT_MARGIN. Slot.SEPERATOR_WIDTH is
	 * 10/93, so roughly the last 10 pixels of each column return -1. Example: x = 250 gives
	 * 178/93 = 1.914, and .914 + .108 > 1, so -1. x = 205 gives 1.43, so column 1.
	 */
	public int getColumnAt(int x)
	{
		double col = x;
		col -= LEFT_MARGIN;
		col /= Slot.WIDTH;

		//a click inside the margin between two columns selects no column
		if((col-(int)col + Slot.SEPERATOR_WIDTH) > 1){
			return -1;
		}else{
			return (int)col;
		}
	}

	public BoardData getBoardData()
	{
		return boardD;
	}

	public void setGameFrame(JFrame gameFrame)
	{
		this.gameFrame = gameFrame;
	}

	public void setResetButton(ControlButton resetButton)
	{
		this.resetButton = resetButton;
	}

	public void setGameScreen(GamePanel gameScreen)
	{
		this.gameScreen = gameScreen;
	}

	public void setBoardData(BoardData bd)
	{
		boardD = bd;
	}

	//Add the coin to the actual column as clicked by the mouse
	public void addCoin(int x)
	{
		int col = getColumnAt(x);
		if(col < 0)
			return;

		addCoinAtColumn(col);
	}

	public void addCoinAtColumn(int col)
	{
		// Next free row in the column. A negative value means the column is full.
		int row = boardD.getColumnTop()[col];

		if(row < 0){//Column IS Full return
			return;
		}else{
			Slot s = boardD.addCoinData(col);
			// The coin takes the current player's color, so it must be created before
			// setNextPlayer switches turns. Its constructor starts the drop animation.
			Coin c = new Coin(boardD.getCurrPlayer(),s,this);
			s.setCoin(c);
			getGameScreen().repaint();
			boardD.setNextPlayer();
		}
	}

	public void removeMouseListener()
	{
		gameScreen.removeMouseListener(mouseListener);
	}

	public void addMouseListener()
	{
		gameScreen.addMouseListener(mouseListener);
	}

	public boolean isVisible() //True whenever the board is set up and ready to use
	{
		return visible;
	}


	public void setDifficultyUI(int diff)
	{
		//change the difficulty level right away if no game has been played yet,
		//otherwise only if the user has confirmed the reset
		if(getBoardData().getNumOfCoins() == 0){
			doChangeDiffAction(diff);
		} else if(getUserPrompt(getGameFrame(),
						"Change Difficulty Level",
						"You have chosen to change the difficulty level. This action requires " +
						"a game restart. Proceed ?",JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION){
			doChangeDiffAction(diff);
			// The reset animation clears the board when it finishes.
			resetButton.doResetAction();
		}
	}

	public void doChangeDiffAction(int diff)
	{
		// Only the three difficulty levels have icons. Any other value clears all three.
		gameMenu.setBeginnerDiffIcon(diff == BoardData.DIFF_BEGINNER);
		gameMenu.setIntermediateDiffIcon(diff == BoardData.DIFF_INTERMEDIATE);
		gameMenu.setExpertDiffIcon(diff == BoardData.DIFF_EXPERT);
		boardD.setDifficultyLevel(diff);
	}

	public GameMenuBar getGameMenu()
	{
		return gameMenu;
	}

	//Check whose turn it is and invoke a method for that
	//player type.
	public void enableNextPlayerGUI()
	{
		// getCurrPlayer is 1-based here, while changePlayerTypeUI indexes PLAYERS with playerNum
		// directly.
		if((BoardData.PLAYERS[getBoardData().getCurrPlayer()-1] == Game.COMPUTER)
				&&(!getBoardData().isGameOver())){
			getBoardData().playComputer();
		} else{
			gameRunning = true;
		}
	}

	//This method check for "Game Over" status and performs
	//Game Over actions if needed
	public void checkGameOverGUI()
	{
		if(getBoardData().isGameOver()){
			if(getBoardData().getWinner() != Slot.EMPTY){
				showMessageBox(getGameFrame(),
						"Game Over","Player "+getBoardData().getWinner()+" Wins !",JOptionPane.PLAIN_MESSAGE);
			}else{
				showMessageBox(getGameFrame(),"Game Over",
						"This game is a tie",JOptionPane.PLAIN_MESSAGE);
			}
		}
		// Runs after every coin drop. The message dialogs are modal, so the next turn starts only
		// after they are closed.
		enableNextPlayerGUI();
	}

	public void changePlayerTypeUI(int playerNum, int playerType)
	{
		boolean typeChanged = BoardData.PLAYERS[playerNum] != playerType;
		if(typeChanged){
			if(getBoardData().getNumOfCoins() == 0){
				//Change the player type
				//No coins on board
				dochangePlayerTypeAction(playerNum,playerType);
				boardD.initializeBoard();
				// With an empty board, a newly set computer player can take the first move at
				// once.
				enableNextPlayerGUI();
			}else{
				//Coins on board.
				//Reset needed. Ask confirmation from user
				if(getUserPrompt(getGameFrame(),"Change Player Type",
						"You have chosen to change a player type. " +
								"This action requires a game restart. Proceed ?",
								JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION){
					dochangePlayerTypeAction(playerNum,playerType);
					resetButton.doResetAction();
				}
			}
		}
	}

	public void dochangePlayerTypeAction(int playerNum, int playerType)
	{
		gameMenu.setPlayerType(playerNum,playerType);
		boardD.changePlayerType(playerNum,playerType);
	}

	public boolean isGameRunning()
	{
		return gameRunning;
	}

	public void setGameRunning(boolean gameRunning)
	{
		this.gameRunning = gameRunning;
	}


	/**
	 * Returns a JOptionPane option constant. Callers treat anything but YES_OPTION, including
	 * closing the dialog, as no.
	 */
	public int getUserPrompt(JFrame frame, String title, String message,int icon)
	{
		return JOptionPane.showConfirmDialog(frame,message, title, icon);
	}

	public void showMessageBox(JFrame frame, String title, String message,int icon)
	{
		JOptionPane.showMessageDialog(frame, message, title, icon);
	}
}
