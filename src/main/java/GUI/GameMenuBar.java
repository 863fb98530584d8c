package GUI;

import Data.BoardData;

import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.UIManager;

/**
 * Class that implements game menu bar (including Difficulty, options and exit)
 */
public class GameMenuBar extends JMenuBar{

	private JMenu gameMenu;	
	private JMenuItem newGameEntry, exitGameEntry;		
	Board gameBoard;
	private MouseAdapter m;
	private JMenuItem diffBeginnerMenuItem =
		new JMenuItem("Beginner"),
		diffIntermediateMenuItem = new JMenuItem("Intermediate"),
		diffExpertMenuItem = new JMenuItem("Expert");
	/**
	 * Index is the player type minus 1: slot 0 holds Human (type 1) and slot 1 holds Computer
	 * (type 2).
	 */
	private JRadioButtonMenuItem[] player1 = new JRadioButtonMenuItem[2];
	private JRadioButtonMenuItem[] player2 = new JRadioButtonMenuItem[2];

	static final long serialVersionUID = 0;

	/**
	 * Same order as the items in the Difficulty menu.
	 */
	public static final String[] DIFF_MENUITEMS = {"Beginner","Intermediate","Expert"};
	
	/**
	 * <i>GameMenuBar Constructor</i> - constructs the Game Menu of the game
	 * @param a reference to the board so mouse listener can be added.
	 */
	public GameMenuBar(Board board) {
		gameBoard = board;
	
		//########### GAME MENU #############

		// Game Menu
		gameMenu = new JMenu("Game");
		gameMenu.setMnemonic(KeyEvent.VK_G);
		add(gameMenu);

		// New Game entry
		newGameEntry = new JMenuItem("New game");
		// Menu actions run from mousePressed through mouse listeners, not action listeners, so
		// only a mouse press on an item triggers them.
		m = new NewGameMouseListener(this);
		newGameEntry.addMouseListener(m);
		gameMenu.add(newGameEntry);

		// Exit game entry
		exitGameEntry = new JMenuItem("Exit game");
		m = new ExitGameMouseListener(this,board);
		exitGameEntry.addMouseListener(m);
		gameMenu.add(exitGameEntry);

		//########## DIFFICULTY MENU ############
		JMenu aiMenu = new JMenu("Difficulty");
		aiMenu.setMnemonic(KeyEvent.VK_D);
		add(aiMenu);
		
		MouseAdapter mBeginner =
			new BeginnerMouseListener(this, board);
		MouseAdapter mIntermediate =
			new IntermediateMouseListener(this, board);
		MouseAdapter mExpert =
			new ExpertMouseListener(this, board);
		diffBeginnerMenuItem.addMouseListener(mBeginner);
		diffIntermediateMenuItem.addMouseListener(mIntermediate);
		diffExpertMenuItem.addMouseListener(mExpert);
		aiMenu.add(diffBeginnerMenuItem);
		aiMenu.add(diffIntermediateMenuItem);
		aiMenu.add(diffExpertMenuItem);

		//########## OPTIONS MENU ################ 	
		// Initialize default players
		boolean player1HumanDefault = BoardData.PLAYERS[BoardData.PLAYER_1] ==
			Game.PLAYER, player1CompDefault = !player1HumanDefault;
		// Any player type other than human counts as computer, so exactly one item per player
		// starts selected.
		boolean player2HumanDefault = BoardData.PLAYERS[BoardData.PLAYER_2] ==
			Game.PLAYER, player2CompDefault = !player2HumanDefault;
		
		// Options Menu
		JMenu opponentsMenu = new JMenu("Options");
		opponentsMenu.setMnemonic(KeyEvent.VK_O);

		// Label 1
		JLabel player1Title = new JLabel(" Player 1 :");
		// Label 2
		JLabel player2Title = new JLabel(" Player 2 :");

		// Radio Buttons Player 1
		ButtonGroup player1RadioButtons = new ButtonGroup();
		// The ButtonGroup keeps the two items exclusive, so selecting one clears the other.
		player1[0] = new JRadioButtonMenuItem("Human", player1HumanDefault);
		player1[0].addMouseListener(new HumanPlayer1MouseListener(this, board));
		player1[1] = new JRadioButtonMenuItem("Computer", player1CompDefault);
		player1[1].addMouseListener(new ComputerPlayer1MouseListener(this,
				board));
		player1RadioButtons.add(player1[0]);
		player1RadioButtons.add(player1[1]);

		// Radio Buttons Player 2
		ButtonGroup player2RadioButtons = new ButtonGroup();
		player2[0] = new JRadioButtonMenuItem("Human", player2HumanDefault);
		player2[0].addMouseListener(new HumanPlayer2MouseListener(this, board));
		player2[1] = new JRadioButtonMenuItem("Computer", player2CompDefault);
		player2[1].addMouseListener(new ComputerPlayer2MouseListener(this,
				board));
		player2RadioButtons.add(player2[0]);
		player2RadioButtons.add(player2[1]);

		// The labels sit in the menu as plain components and cannot be selected.
		opponentsMenu.add(player1Title);
		opponentsMenu.add(player1[0]);
		opponentsMenu.add(player1[1]);

		opponentsMenu.addSeparator();

		opponentsMenu.add(player2Title);
		opponentsMenu.add(player2[0]);
		opponentsMenu.add(player2[1]);

		add(opponentsMenu);
	}
	
	/**
	 * Sets the icon for the beginner difficulty
	 * @param check whether to check(true) the difficulty or uncheck (false) it
	 */
	public void setBeginnerDiffIcon(boolean check) {
		// When checked, the icon is the look-and-feel's checkbox tick. Each difficulty has its own
		// setter, so the caller has to clear the other two.
		String iconName = check ? "CheckBoxMenuItem.checkIcon" : ""; 
		diffBeginnerMenuItem.setIcon(UIManager.getIcon(iconName));
	}
	
	/**
	 * Sets the icon for the intermediate difficulty
	 * @param check whether to check (true) the difficulty or uncheck (false)
	 */
	public void setIntermediateDiffIcon(boolean check) {
		String iconName = check ? "CheckBoxMenuItem.checkIcon" : ""; 
		diffIntermediateMenuItem.setIcon(UIManager.getIcon(iconName));
	}
	
	/**
	 * Sets the icon for the expert difficulty
	 * @param check whether to check (true) the difficulty or uncheck (false)
	 */
	public void setExpertDiffIcon(boolean check) {
		String iconName = check ? "CheckBoxMenuItem.checkIcon" : ""; 
		diffExpertMenuItem.setIcon(UIManager.getIcon(iconName));
	}
	
	/**
	 * Sets the position of the radio button present in the Option menu
	 * @param the player to which the position change should occur
	 * @param the player type (either human or computer) which the player becomes
	 */
	public void setPlayerType(int playerNum, int playerType) {
		// PLAYER_1 means player 1 and any other value means player 2. The playerType must be
		// Game.PLAYER (1) or Game.COMPUTER (2), or the array index goes out of bounds.
		if(playerNum == BoardData.PLAYER_1)
			player1[playerType-1].setSelected(true);
		else
			player2[playerType-1].setSelected(true);
	}
}
