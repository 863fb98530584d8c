/*
 * Plays the game window through Swing by sending mouse presses to the game panel and its menu
 * items. It then reads the board model to check drops, computer replies, wins, ties, prompts and
 * menu settings. Each test opens a new window and waits on the event thread until the animations
 * end. Afterwards the window is disposed and the static player types and search depth are
 * restored. Dialogs are replaced by recorded messages with a set answer, so no test stops for
 * input.
 */
package GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import Data.BoardData;
import Data.BoardDataTest;
import Data.Slot;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Drives a real Board the way a user does: mouse presses on the game panel and on menu items.
 */
public class BoardTest {

	/**
	 * The only replaced part: dialogs answer with a set answer and record what they showed.
	 */
	static class PromptedBoard extends Board {
		/**
		 * Defaults to No, so prompts are declined unless a test sets YES_OPTION before the action
		 * that shows them.
		 */
		int answer = JOptionPane.NO_OPTION;
		final List<String> shown = new ArrayList<String>();

		public int getUserPrompt(JFrame frame, String title, String message, int icon)
		{
			shown.add(title + ": " + message);
			return answer;
		}

		public void showMessageBox(JFrame frame, String title, String message, int icon)
		{
			shown.add(title + ": " + message);
		}
	}

	private final int[] players = BoardData.PLAYERS.clone();
	private final int depth = BoardData.DEPTH;
	private PromptedBoard board;

	@After
	public void closeAndRestore() throws Exception
	{
		if(board != null)
			onEdt(() -> board.getGameFrame().dispose());
		// Copies the saved values back into the existing PLAYERS array instead of replacing it.
		System.arraycopy(players, 0, BoardData.PLAYERS, 0, players.length);
		BoardData.DEPTH = depth;
	}

	private static void onEdt(Runnable r) throws Exception
	{
		// Runs the task on the Swing event thread and blocks until it ends, so the state is read
		// only after earlier queued events are handled.
		SwingUtilities.invokeAndWait(r);
	}

	private void open(String... rows) throws Exception
	{
		board = new PromptedBoard();
		// The rows are replayed on the event thread, and player 1 then gets the move, so the human
		// acts first on a prepared board.
		onEdt(() -> {
			if(rows.length > 0){
				BoardDataTest.fill(board.getBoardData(), rows);
				board.getBoardData().setCurrPlayer(1);
			}
		});
	}

	private void press(Component c, int x, int y) throws Exception
	{
		// Only a press is sent, with button 1 and a click count of 1.
		onEdt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED,
				System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1)));
	}

	private void click(int col) throws Exception
	{
		// Aims 40 pixels into the column's cell, right of the left margin, at a height of 300.
		press(board.getGameScreen(), Board.LEFT_MARGIN + col * Slot.WIDTH + 40, 300);
	}

	private void pressReset() throws Exception
	{
		press(board.getGameScreen(), ControlButton.XPOS + 5, ControlButton.YPOS + 5);
	}

	private void menu(int menu, int item) throws Exception
	{
		press(board.getGameMenu().getMenu(menu).getMenuComponent(item), 5, 5);
	}

	/** Waits on the event thread's state, while the Swing Timers run the animations. */
	private void await(BooleanSupplier done) throws Exception
	{
		// Polls the condition on the event thread every 20 ms and fails after two minutes; the
		// one-element array carries the result out of the lambda.
		long end = System.currentTimeMillis() + 120000;
		boolean[] ok = new boolean[1];
		while(true){
			onEdt(() -> ok[0] = done.getAsBoolean());
			if(ok[0])
				return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Waits until every drop and reset has ended and a human may move. */
	private void settle() throws Exception
	{
		await(board::isGameRunning);
	}

	private int coins()
	{
		return board.getBoardData().getNumOfCoins();
	}

	private Slot slot(int row, int col)
	{
		return board.getBoardData().getSlotAt(row, col);
	}

	private boolean empty()
	{
		// Empty means no slot has a coin object or a color, and the coin count is zero.
		for(int row = 0; row < BoardData.HEIGHT; row++)
			for(int col = 0; col < BoardData.WIDTH; col++)
				if(slot(row, col).getCoin() != null || slot(row, col).getColor() != Slot.EMPTY)
					return false;
		return coins() == 0;
	}

	private boolean selected(int item)
	{
		return ((JRadioButtonMenuItem) board.getGameMenu().getMenu(2).getMenuComponent(item)).isSelected();
	}

	private boolean ticked(int item)
	{
		return board.getGameMenu().getMenu(1).getItem(item).getIcon() != null;
	}

	@Test
	public void opensTheWindowWithItsMenus() throws Exception
	{
		open();
		settle();
		assertEquals("4-In-A-Row", board.getGameFrame().getTitle());
		assertEquals(new Dimension(800, 600), board.getGameScreen().getSize());
		String[] menus = {"Game", "Difficulty", "Options"};
		for(int i = 0; i < menus.length; i++)
			assertEquals(menus[i], board.getGameMenu().getMenu(i).getText());
		// By default the second difficulty item is ticked and Options items 1 and 6 are selected.
		assertFalse(ticked(0));
		assertTrue(ticked(1));
		assertFalse(ticked(2));
		assertTrue(selected(1));
		assertTrue(selected(6));
		BufferedImage shot = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
		onEdt(() -> board.getGameScreen().paint(shot.getGraphics()));
		// The painted screen must show something other than white inside the reset control.
		assertNotEquals(Color.WHITE.getRGB(), shot.getRGB(ControlButton.XPOS + 5, ControlButton.YPOS + 5));
	}

	@Test
	public void aClickDropsACoinInThatColumn() throws Exception
	{
		open();
		click(3);
		settle();
		Coin c = slot(5, 3).getCoin();
		// The coin has finished its drop at the bottom slot's y, and the computer, player 2 by
		// default, has answered it, giving two coins.
		assertEquals(Coin.RED, c.getColor());
		assertEquals(slot(5, 3).getY(), c.getCurrY());
		assertEquals(2, coins());
	}

	@Test
	public void clicksBesideAColumnDuringADropOrOnAFullColumnTakeNoCoin() throws Exception
	{
		BoardData.PLAYERS[BoardData.PLAYER_2] = BoardData.PLAYER_HUMAN;
		open();
		settle();
		// With both players human, these three presses land on no column and add no coin.
		press(board.getGameScreen(), 250, 300);
		press(board.getGameScreen(), 30, 300);
		press(board.getGameScreen(), 300, 590);
		assertEquals(0, coins());
		press(board.getGameScreen(), 205, 300);
		// The press at x 400 comes while the column 1 coin is still falling and is ignored,
		// leaving one coin.
		press(board.getGameScreen(), 400, 300);
		settle();
		assertEquals(1, coins());
		assertEquals(1, slot(5, 1).getColor());
		for(int i = 0; i < 5; i++){
			click(1);
			settle();
		}
		// After six coins column 1 is full, so this press is refused: the count stays 6 and player
		// 1 keeps the move.
		click(1);
		assertEquals(6, coins());
		assertEquals(1, board.getBoardData().getCurrPlayer());
	}

	@Test
	public void theComputerBlocksAnImmediateLoss() throws Exception
	{
		open(".......", ".......", ".......", ".......", ".......", "11...22");
		click(2);
		settle();
		// The human's third coin in row 5 threatens (5,3), so the computer must play column 3;
		// four starting coins plus two moves give six.
		assertEquals(2, slot(5, 3).getCoin().getColor());
		assertEquals(6, coins());
	}

	@Test
	public void aWinEndsTheGameAndANewOneStartsWithoutAsking() throws Exception
	{
		BoardData.PLAYERS[BoardData.PLAYER_2] = BoardData.PLAYER_HUMAN;
		open();
		// Alternating moves give player 1 the bottom row from column 0 to 3 with the seventh coin.
		for(int col : new int[]{0, 0, 1, 1, 2, 2, 3}){
			settle();
			click(col);
		}
		settle();
		assertEquals(List.of("Game Over: Player 1 Wins !"), board.shown);
		click(6);
		// A press after the game ends adds no coin, and the reset clears the board without a
		// second dialog.
		assertEquals(7, coins());
		pressReset();
		settle();
		assertEquals(1, board.shown.size());
		assertTrue(empty());
	}

	@Test
	public void aFullBoardIsATie() throws Exception
	{
		String[] rows = BoardDataTest.TIE.clone();
		// Clearing the top-left cell leaves one move in column 0, which completes the tie board.
		rows[0] = "." + rows[0].substring(1);
		open(rows);
		click(0);
		settle();
		assertEquals(List.of("Game Over: This game is a tie"), board.shown);
	}

	@Test
	public void newGameAsksWhileAGameIsInProgress() throws Exception
	{
		open();
		settle();
		menu(0, 0);
		// With no coins, New Game only informs; after a move it asks, and the default No keeps
		// both coins.
		assertEquals(List.of("New Game: This IS a new Game !"), board.shown);
		click(3);
		settle();
		menu(0, 0);
		assertEquals("Restart Game: Are you Sure you Want to Start a New Game?", board.shown.get(1));
		assertEquals(2, coins());
		board.answer = JOptionPane.YES_OPTION;
		pressReset();
		settle();
		assertTrue(empty());
		// Once the reset has settled, the control is back at its starting x.
		assertEquals(ControlButton.XPOS, board.getResetButton().getX());
	}

	@Test
	public void exitAsksAndClosesOnYes() throws Exception
	{
		open();
		settle();
		menu(0, 1);
		assertEquals("Exit Game: Are you Sure you Want to Exit ?", board.shown.get(0));
		assertTrue(board.getGameFrame().isDisplayable());
		click(3);
		settle();
		board.answer = JOptionPane.YES_OPTION;
		menu(0, 1);
		assertEquals("Exit Game: A Game is in Progress.\nAre you Sure you Want to Exit ?", board.shown.get(1));
		// No kept the window open earlier; after a move the question changes, and Yes disposes the
		// frame.
		assertFalse(board.getGameFrame().isDisplayable());
	}

	@Test
	public void difficultySetsTheDepthAndRestartsOnYes() throws Exception
	{
		open();
		settle();
		menu(1, 0);
		// With no game in progress, the change takes effect without a prompt.
		assertEquals(BoardData.DIFF_BEGINNER, BoardData.DEPTH);
		assertTrue(ticked(0));
		assertFalse(ticked(1));
		click(3);
		settle();
		menu(1, 2);
		assertTrue(board.shown.get(0).startsWith("Change Difficulty Level: "));
		// Declining keeps the depth and the game; accepting sets expert depth, moves the tick and
		// clears the board.
		assertEquals(BoardData.DIFF_BEGINNER, BoardData.DEPTH);
		assertEquals(2, coins());
		board.answer = JOptionPane.YES_OPTION;
		menu(1, 2);
		settle();
		assertEquals(BoardData.DIFF_EXPERT, BoardData.DEPTH);
		assertTrue(ticked(2));
		assertFalse(ticked(0));
		assertTrue(empty());
	}

	@Test
	public void playerTypesChangeAndTwoComputersFinishAGame() throws Exception
	{
		open();
		settle();
		// Beginner depth keeps the computer-only game short.
		BoardData.DEPTH = BoardData.DIFF_BEGINNER;
		menu(2, 5);
		assertEquals(BoardData.PLAYER_HUMAN, BoardData.PLAYERS[BoardData.PLAYER_2]);
		assertTrue(selected(5));
		menu(2, 2);
		settle();
		// One coin is played and then play waits, since player 2 is human.
		assertEquals(1, coins());
		assertTrue(selected(2));
		board.answer = JOptionPane.YES_OPTION;
		menu(2, 6);
		assertTrue(board.shown.get(0).startsWith("Change Player Type: "));
		// Item 6 asks first; with Yes the game runs to its end with no clicks, and only the
		// game-over message and a coin at the bottom of column 3 are checked.
		await(() -> board.isGameRunning() && board.getBoardData().isGameOver());
		assertTrue(board.shown.get(1).startsWith("Game Over: "));
		assertNotNull(board.getBoardData().getSlotAt(5, 3).getCoin());
	}
}
