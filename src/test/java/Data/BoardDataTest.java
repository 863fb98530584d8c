/*
 * Checks board rules through the model's public calls: wins in a row, a column and both diagonals,
 * a tie on a full board, refusal of full or off-board columns, which empty cells count as threats,
 * and how features change when read for the other color. Each test builds its position with fill,
 * which replays coins column by column, so the model works out game over, winner and threats from
 * those moves.
 */
package Data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BoardDataTest {

    /**
     * Places coins as the tests describe a board: rows from top to bottom, '1' and '2' for the
     * colors and '.' for an empty cell. Each column is filled from the bottom up.
     */
    public static BoardData fill(BoardData b, String... rows) {
        for (int col = 0; col < BoardData.WIDTH; col++) {
            // Rows are read from the last string upward, so each column's bottom coin goes in
            // first; a '.' below a coin is not rejected here.
            for (int row = BoardData.HEIGHT - 1; row >= 0; row--) {
                char c = rows[row].charAt(col);
                if (c != '.') {
                    // Subtracting '0' turns the character '1' or '2' into color 1 or 2, which
                    // becomes the current player before each coin goes in.
                    b.setCurrPlayer(c - '0');
                    b.addCoinData(col);
                }
            }
        }
        return b;
    }

    /**
     * A full board with no four in a line for either color; BoardTest clears its top-left cell to
     * leave one last move.
     */
    public static final String[] TIE = {
            "1121222",
            "1121222",
            "2212111",
            "2212111",
            "1121222",
            "1121221"};

    private static void assertWinner(int winner, String... rows) {
        BoardData b = fill(new BoardData(null), rows);
        assertTrue(b.isGameOver());
        assertEquals(winner, b.getWinner());
    }

    @Test
    public void fourInARowColumnOrDiagonalEndsTheGame() {
        // Rows count from the top: a bottom-row line for 1, then a line for 2 in the last column,
        // a rising diagonal for 1 from (5,0) to (2,3), and a falling one for 2 from (2,0) to
        // (5,3).
        assertWinner(1, ".......", ".......", ".......", ".......", "222....", "1111...");
        assertWinner(2, ".......", ".......", "......2", "......2", "......2", "111...2");
        assertWinner(1, ".......", ".......", "...1...", "..12...", ".122...", "1222...");
        assertWinner(2, ".......", ".......", "2......", "12.....", "112....", "1112...");
    }

    @Test
    public void fullBoardWithoutALineIsATie() {
        BoardData b = fill(new BoardData(null), TIE);
        assertTrue(b.isGameOver());
        assertEquals(Slot.EMPTY, b.getWinner());
    }

    @Test
    public void fullOrOffBoardColumnIsRefused() {
        BoardData b = fill(new BoardData(null), "1......", "2......", "1......", "2......", "1......",
                "2......");
        b.setCurrPlayer(2);
        int[] tops = b.getColumnTop().clone();
        // Column 0 holds a coin in all six rows, so it is full, and -1 and WIDTH lie off the
        // board.
        for (int col : new int[]{0, -1, BoardData.WIDTH}) {
            assertFalse(b.isColumnAvalable(col));
            assertNull(b.play(col));
        }
        // A refused move returns null and leaves the column tops, the coin count and the player to
        // move unchanged.
        assertArrayEquals(tops, b.getColumnTop());
        assertEquals(6, b.getNumOfCoins());
        assertEquals(2, b.getCurrPlayer());
    }

    /**
     * The color is read at index color - 1. The marked cells must be exactly the listed (row, col)
     * pairs, and even and odd are the counts at index 0 and 1 of getNumOfPlayersThreats.
     */
    private static void assertThreats(BoardData b, int color, int even, int odd, int... cells) {
        boolean[][][] threats = b.getPlayersThreats();
        int marked = 0;
        for (int row = 0; row < BoardData.HEIGHT; row++)
            for (int col = 0; col < BoardData.WIDTH; col++)
                if (threats[row][col][color - 1])
                    marked++;
        assertEquals(cells.length / 2, marked);
        for (int i = 0; i < cells.length; i += 2)
            assertTrue("threat at " + cells[i] + "," + cells[i + 1], threats[cells[i]][cells[i + 1]][color - 1]);
        assertEquals(even, b.getNumOfPlayersThreats()[0][color - 1]);
        assertEquals(odd, b.getNumOfPlayersThreats()[1][color - 1]);
    }

    private static final String[] ROW_THREAT = {
            ".......", ".......", ".......", ".......", "1222...", "21112.1"};

    @Test
    public void threatsAreTheEmptyCellsThatCompleteFour() {
        BoardData b = fill(new BoardData(null), ".......", ".......", "......1", "......1", "......1",
                "......2");
        // Three 1s stacked in column 6 make (1,6) a threat, and row 1 is odd counting from the
        // top; in the next board (0,0) lies in row 0 and counts as even.
        assertThreats(b, 1, 0, 1, 1, 6);
        assertThreats(b, 2, 0, 0);

        b = fill(new BoardData(null), ".......", "1......", "1......", "1......", "2......", "2......");
        assertThreats(b, 1, 1, 0, 0, 0);
        assertThreats(b, 2, 0, 0);

        b = fill(new BoardData(null), ROW_THREAT);
        assertThreats(b, 1, 0, 0);
        // The 2s at (4,1) to (4,3) are completed by (4,4), which rests on a 2, giving one even
        // threat; 1's bottom-row coins are boxed in by 2s at columns 0 and 4.
        assertThreats(b, 2, 1, 0, 4, 4);
    }

    @Test
    public void featuresSeenByTheOtherPlayerKeepTheThreatCounts() {
        BoardData b = fill(new BoardData(null), ROW_THREAT);
        // The clone snapshots player 1's values before the second getPlayerFeatures call.
        double[] mine = b.getPlayerFeatures(1).getValues().clone();
        double[] theirs = b.getPlayerFeatures(2).getValues();
        assertEquals(1, mine[BoardData.P2_EVEN_THREATS], 0);
        for (int i = 0; i < BoardData.WEIGHT_VECTOR_SIZE; i++) {
            // Features from P1_EVEN_THREATS through P2_ODD_THREATS must be the same for both
            // viewers, and every other feature must flip sign.
            boolean kept = i >= BoardData.P1_EVEN_THREATS && i <= BoardData.P2_ODD_THREATS;
            assertEquals("feature " + i, kept ? mine[i] : -mine[i], theirs[i], 0);
        }
    }
}
