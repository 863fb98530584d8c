/*
 * Runs the search for color 2 on set positions and checks the chosen column: a win it can finish
 * comes first, otherwise it blocks the opponent's four. The last test builds two identical boards
 * and searches only one. It then compares both boards cell by cell, and again in their threat and
 * feature state after the chosen move is played on each.
 */
package Data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MinMaxTest {

    /**
     * Searches at intermediate depth with the player's own weight vector, chosen by player - 1,
     * and returns the column to play.
     */
    private static int search(BoardData b, int player) {
        return MinMax.calcMinMax(b.getWeights()[player - 1], BoardData.DIFF_INTERMEDIATE, player, b);
    }

    @Test
    public void takesAWinBeforeBlocking() {
        // Color 2 can finish column 6, and color 1 threatens (5,3).
        BoardData b = BoardDataTest.fill(new BoardData(null), ".......", ".......", ".......",
                "......2", "......2", "111...2");
        b.setCurrPlayer(2);
        // Column 6 holds three 2s, so playing there wins at once and must be chosen over blocking
        // 1's threat at (5,3).
        assertEquals(6, search(b, 2));
    }

    @Test
    public void blocksTheOpponentsWin() {
        BoardData b = BoardDataTest.fill(new BoardData(null), ".......", ".......", ".......",
                "...1...", "...1...", "2..1.22");
        b.setCurrPlayer(2);
        // Three 1s in column 3 would win at (2,3), and 2 has no immediate win, so any other column
        // loses on the next move.
        assertEquals(3, search(b, 2));
    }

    @Test
    public void searchLeavesTheLiveBoardAsItFoundIt() {
        String[] rows = {".......", ".......", "...1...", "..21...", ".1122..", "2211.12"};
        BoardData searched = BoardDataTest.fill(new BoardData(null), rows);
        BoardData untouched = BoardDataTest.fill(new BoardData(null), rows);
        searched.setCurrPlayer(2);
        untouched.setCurrPlayer(2);

        // Only searched is handed to the search; untouched shows the state it should still have.
        int action = search(searched, 2);
        assertEquals(untouched.getNumOfCoins(), searched.getNumOfCoins());
        assertEquals(untouched.getCurrPlayer(), searched.getCurrPlayer());
        assertArrayEquals(untouched.getColumnTop(), searched.getColumnTop());
        for (int row = 0; row < BoardData.HEIGHT; row++)
            for (int col = 0; col < BoardData.WIDTH; col++)
                assertEquals(untouched.getSlotAt(row, col).getColor(), searched.getSlotAt(row, col).getColor());

        // Threats and features agree once the chosen move is played on both boards.
        searched.play(action);
        untouched.play(action);
        assertEquals(untouched.isGameOver(), searched.isGameOver());
        assertArrayEquals(untouched.getNumOfPlayersThreats(), searched.getNumOfPlayersThreats());
        for (int row = 0; row < BoardData.HEIGHT; row++)
            for (int col = 0; col < BoardData.WIDTH; col++)
                assertArrayEquals(untouched.getPlayersThreats()[row][col], searched.getPlayersThreats()[row][col]);
        assertArrayEquals(untouched.getPlayerFeatures(1).getValues(), searched.getPlayerFeatures(1).getValues(), 0);
    }
}
