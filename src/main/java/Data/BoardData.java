package Data;

import GUI.Board;

import java.awt.Point;
import java.io.IOException;

/**
 * description: hold the data bank of the game, including the matrix, line counters, threats
 * and the top free cell of each column
 *
 */
public class BoardData {
    /**
     * directions the question if there is win is asked from.
     */
    public static final int ROW = 1;
    public static final int COL = 2;
    public static final int DIAGON = 3;

    /*the dimension of the board*/
    public static final int WIDTH = 7;
    public static final int HEIGHT = 6;

    /* Incides in the weight vector to the line counts of each type;*/
    public static final int ONE_IN_A_ROW = 0;
    /**
     * getPlayerFeatures treats 7 to 10 as one range, so they must stay consecutive.
     */
    public static final int TWO_IN_A_ROW = 1;
    public static final int TWO_IN_A_COL = 2;
    public static final int TWO_IN_A_DIA = 3;
    public static final int THREE_IN_A_ROW = 4;
    public static final int THREE_IN_A_COL = 5;
    public static final int THREE_IN_A_DIA = 6;
    public static final int P1_EVEN_THREATS = 7;
    public static final int P1_ODD_THREATS = 8;
    public static final int P2_EVEN_THREATS = 9;
    public static final int P2_ODD_THREATS = 10;
    public static final int THREAT_OVER_THREAT = 11;
    public static final int THREAT_OVER_OP_THREAT = 12;
    public static final int FOUR_IN_A_ROW = 13;

    /* length of featureVec and wieghtsVec*/
    public static int WEIGHT_VECTOR_SIZE = 14;

    /**
     * Index 0 is loaded for color 1 and index 1 for color 2; playComputer picks weights[color -
     * 1].
     */
    public static final String[] WEIGHT_VEC_FILENAMES = {"player1Vec.txt", "player2Vec.txt"};

    /*depth levels for the difficulty levels of the game*/
    public static final int DIFF_BEGINNER = 3;
    /**
     * Each value is the number of plies MinMax searches when stored in DEPTH.
     */
    public static final int DIFF_INTERMEDIATE = 5;
    public static final int DIFF_EXPERT = 6;
    public static final int DEFAULT_DIFF = DIFF_INTERMEDIATE;

    /*player type indexes*/
    public static final int PLAYER_1 = 0; // Player 1 index
    /**
     * These are array indices, while colors are 1 and 2, so index = color - 1.
     */
    public static final int PLAYER_2 = 1; // Player 2 index

    /**
     * Player types, stored in PLAYERS at index PLAYER_1 or PLAYER_2.
     */
    public static final int PLAYER_HUMAN = 1;
    public static final int PLAYER_COMPUTER = 2;

    /* values of player 1 and 2 respectively*/
    public static int[] PLAYERS = {PLAYER_HUMAN, PLAYER_COMPUTER}; //default

    /* level of the game*/
    public static int DEPTH = DEFAULT_DIFF;

    /*The matrix*/
    private Slot[][] slots;

    /*entry to the top most empty slot in each column*/
    private int[] columnTop;

    /*the color of the player who's next*/
    private int currPlayer;

    /*the number of coins in the board*/
    private int numOfCoins;

    /*is the game over*/
    private boolean gameOver;

    /* winner of the game*/
    private int winner;

    /* two vector of size 14, to each players*/
    private WeightVector[] weights;

    /* holds the circumstances of the board*/
    private Vector featureVec;
    private int featureVecPlayer; // the color of the player for which the features were calculated

    private Board boardGUI;

    /**
     * Per player index, the number of vertically adjacent threat pairs. updateThreatOverThreat
     * keeps them, adding 1 when a threat is added and subtracting 1 when one is removed.
     */
    private int[] threatsOverThreats;
    private int[] threatsOverOpThreats;

    /*Meta data to hold the location of the threats.
      playersThreats[y][x][0] == true if the slot in position (x,y) on the board is a threat for player 1.
      playersThreats[y][x][1] == true if the slot in position (x,y) on the board is a threat for player 2.
    */
    private boolean[][][] playersThreats;

    /*
      Meta-data for holding the number of threats of each type, for each player
      numOfPlayersThreats[0][0] = number of even threats for player 1
      numOfPlayersThreats[1][0] = number of odd threats for player 1
      numOfPlayersThreats[0][1] = number of even threats for player 2
      numOfPlayersThreats[1][1] = number of odd threats for player 2
    */
    private int[][] numOfPlayersThreats;

    /**
     * constructor for the class
     */
    public BoardData(Board boardGUI) {
        this.boardGUI = boardGUI;
        slots = new Slot[HEIGHT][WIDTH];
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                slots[y][x] = new Slot(y, x);
            }
        }

        columnTop = new int[WIDTH];

        // Both weight files are read on every construction, including copyBoard and the Sarsa
        // board, and an unreadable file ends the process.
        weights = new WeightVector[2];
        try {
            weights[0] = new WeightVector(WEIGHT_VEC_FILENAMES[0]);
            weights[1] = new WeightVector(WEIGHT_VEC_FILENAMES[1]);
        } catch (IOException ioe) {
            ioe.printStackTrace();
            System.exit(1);
        }

        featureVec = new Vector(WEIGHT_VECTOR_SIZE);
        playersThreats = new boolean[HEIGHT][WIDTH][2];
        numOfPlayersThreats = new int[2][2];
        threatsOverThreats = new int[2];
        threatsOverOpThreats = new int[2];
        initializeBoard();
    }

    /**
     * description: initialize the board.
     */
    public void initializeBoard() {
        int i;

        // Row 0 is the top, so an empty column's first free cell is row HEIGHT - 1, and a full
        // column reads -1.
        for (i = 0; i < WIDTH; i++)
            columnTop[i] = HEIGHT - 1;

        // Color 1 always moves first.
        currPlayer = 1;
        numOfCoins = 0;
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++)
                slots[y][x].initializeSlot();
        }
        gameOver = false;
        winner = Slot.EMPTY;

        featureVec.zeroVec();
        featureVecPlayer = currPlayer;
        // Threat maps must be cleared here because updateFeatureVec only ever adds threats. They
        // are removed only when their cell is filled or by removeThreats.
        for (i = 0; i < HEIGHT; i++)
            for (int j = 0; j < WIDTH; j++)
                for (int k = 0; k < 2; k++)
                    playersThreats[i][j][k] = false;

        for (i = 0; i < 2; i++)
            for (int j = 0; j < 2; j++)
                numOfPlayersThreats[i][j] = 0;

        threatsOverThreats[PLAYER_1] = threatsOverThreats[PLAYER_2] = 0;
        threatsOverOpThreats[PLAYER_1] = threatsOverOpThreats[PLAYER_2] = 0;
    }

    //----- getters and setters ---------

    public int getCurrPlayer() {
        return currPlayer;
    }

    public int getNumOfCoins() {
        return numOfCoins;
    }

    public boolean isGameOver() {
        return gameOver;
    }

    /**
     * description: return a slot in specific row and column
     *
     * @param row: row number
     * @param col: col number
     * @return: slot in specific row and column
     */
    public Slot getSlotAt(int row, int col) {
        // Returns null instead of throwing for a cell off the board.
        if (row < 0 || row >= HEIGHT || col < 0 || col >= WIDTH)
            return null;

        return slots[row][col];
    }

    /**
     * The live array is returned, so writing to it changes the board.
     */
    public int[] getColumnTop() {
        return columnTop;
    }

    public Slot[][] getSlots() {
        return this.slots;
    }

    /**
     * description: return true if the column is not filled yet
     *
     * @param col: column number
     * @return: true if the column is not filled yet
     */
    public boolean isColumnAvalable(int col) {
        if (col < 0 || col >= WIDTH)
            return false;

        int colTop = columnTop[col];
        // columnTop is -1 once the column is full.
        if (colTop < 0 || colTop >= HEIGHT)
            return false;

        return true;
    }

    /**
     * description: return the features vector for specific player
     *
     * @param player: the color of the player
     * @return: the features vector
     */
    public Vector getPlayerFeatures(int player) {
        // Flipping turns the view to the other player. Every relative feature changes sign, but
        // entries 7 to 10 are negated twice and so keep their per-color threat counts. For
        // example, THREE_IN_A_ROW 2 for color 1 reads -2 for color 2, while P1_EVEN_THREATS 3
        // stays 3. The same object is returned and later overwritten.
        if (player != featureVecPlayer) {
            featureVec.multByScalar(-1);
            for (int i = P1_EVEN_THREATS; i <= P2_ODD_THREATS; i++)
                featureVec.setValueAt(i, (featureVec.getValueAt(i) * (-1)));
            featureVecPlayer = player;
        }
        return featureVec;
    }

    public WeightVector[] getWeights() {
        return weights;
    }


    public boolean[][][] getPlayersThreats() {
        return this.playersThreats;
    }

    public int[][] getNumOfPlayersThreats() {
        return this.numOfPlayersThreats;
    }

    public void setNextPlayer() {
        currPlayer = 3 - currPlayer; //if currPlayer = P1 = 1 --> curr = P2 = 2. if currPlay = P2 = 2--> curr = P1 = 1
    }

    public void setGameOver(boolean gameOver) {
        this.gameOver = gameOver;
    }

    public void setColumnTop(int[] columnTop) {
        this.columnTop = columnTop;
    }

    public void setSlots(Slot[][] slots) {
        this.slots = slots;
    }

    public void setNumOfCoins(int numOfCoins) {
        this.numOfCoins = numOfCoins;
    }

    public void setCurrPlayer(int currPlayer) {
        this.currPlayer = currPlayer;
    }

    public void setWeights(WeightVector[] weights) {
        this.weights = weights;
    }

    /**
     * description: add a coin in the board with data of the lines in a given matrix
     * will add the slot color to currPlayer, update the threats vectors and mark if the
     * game has over
     *
     * @param col: the column that the coin has added by the player
     * @return: the slot with updated coin
     */
    public Slot addCoinData(int col) {
        // A column off the board or a full column returns null and changes nothing.
        if (col < 0 || col >= WIDTH)
            return null;

        int row = columnTop[col];
        if (row < 0 || row >= HEIGHT)
            return null;

        Slot s = slots[row][col];
        s.setColor(currPlayer);

        columnTop[col]--;
        numOfCoins++;

        // The filled cell can no longer be a threat for either player, so its counts and pair
        // counts are undone. The first count index is the row parity, so a threat in bottom row 5
        // counts in [1].
        for (int i = 0; i < 2; i++) {
            if (playersThreats[row][col][i]) {
                playersThreats[row][col][i] = false;
                numOfPlayersThreats[row % 2][i]--;
                updateThreatOverThreat(row, col, i, -1);
            }
        }

        // Rebuilt after the threat cleanup and before checkWin, which reads FOUR_IN_A_ROW from it.
        updateFeatureVec();

        if (checkWin(s)) {
            gameOver = true;
            winner = currPlayer;
        }

        // A full board with no win ends as a draw, and winner stays EMPTY.
        if ((!gameOver) && (numOfCoins == (WIDTH * HEIGHT)))
            gameOver = true;

        return s;
    }

    /**
     * description: change the controller and important data while the game places
     * a coins
     *
     * @param action: the column where the coin is placed
     * @return the slot in which the coin has placed
     */
    public Slot play(int action) {
        // addCoinData does not switch turns. The turn stays with the winner when the game ends,
        // and a rejected column leaves it unchanged.
        Slot s = addCoinData(action);
        if(s!=null){
            if (!gameOver){
                setNextPlayer();
            }
        }
        return s;
    }

    /**
     * check if the game has winner
     *
     * @param s : the slot that has been updated
     * @return: true if a player has won the game
     */
    public boolean checkWin(Slot s) {
        // Orients the vector to the mover, so a positive FOUR_IN_A_ROW means the mover has at
        // least one complete line.
        getPlayerFeatures(currPlayer);
        if (featureVec.getValueAt(FOUR_IN_A_ROW) > 0) {
            return true;
        }
        return false;
    }

    /**
     * update the features vector while the coin has moved
     */
    public void updateFeatureVec() {
        // All line features are recomputed from scratch, but threat maps persist between calls and
        // are only added to here.
        featureVecPlayer = currPlayer;
        featureVec.zeroVec();

        // Indexed by slot color: [0] empty, [1] color 1, [2] color 2.
        int[] count = new int[3];//empty,me,op
        // Used as (row, column): x holds the row and y the column, matching playersThreats[x][y].
        Point emptySlot = new Point(-1, -1);

        int i, j, k;
        for (i = 0; i < HEIGHT; i++) {
            for (j = 0; j < 3; j++)
                count[j] = 0;

            emptySlot.x = i;
            emptySlot.y = -1;
            //checking the first 4 slots
            for (j = 0; j < 4; j++) {
                count[slots[i][j].getColor()]++;
                if (slots[i][j].getColor() == Slot.EMPTY)
                    emptySlot.move(i, j);
            }
            // Slides a 4-cell window along the row. With WIDTH 7 the windows start at columns 0 to
            // 3, and each step drops the leftmost cell and adds the next one.
            for (j = 0; (j + 4) <= WIDTH; j++) {
                updateFeature(ROW, emptySlot, count, featureVecPlayer);
                count[slots[i][j].getColor()]--;
                if ((j + 4) < WIDTH) {
                    count[slots[i][j + 4].getColor()]++;
                    // When the tracked empty cell has just left the window, the search takes the
                    // first empty cell of the new window and stops once one is found.
                    if (count[Slot.EMPTY] > 0 && emptySlot.y <= j) {//have to move
                        for (k = 1; k <= 4 && (emptySlot.y <= j); k++) {//find the last empty cell
                            if (slots[i][j + k].getColor() == Slot.EMPTY)
                                emptySlot.y = j + k;
                        }
                    }
                }
            }
        }

        for (j = 0; j < WIDTH; j++) {
            for (i = 0; i < 3; i++)
                count[i] = 0;

            emptySlot.y = j;
            emptySlot.x = -1;
            for (i = HEIGHT - 1; i >= HEIGHT - 4; i--) {
                count[slots[i][j].getColor()]++;
                if (slots[i][j].getColor() == Slot.EMPTY)
                    emptySlot.move(i, j);
            }

            // Column windows start at the bottom and move up one row per step.
            for (i = HEIGHT - 1; (i - 3) >= 0; i--) {
                updateFeature(COL, emptySlot, count, featureVecPlayer);

                count[slots[i][j].getColor()]--;

                if ((i - 4) >= 0) {
                    count[slots[i - 4][j].getColor()]++;

                    if (count[Slot.EMPTY] > 0) {
                        if (emptySlot.x <= i) {
                            for (k = 4; k >= 1 && (emptySlot.x <= i); k--) {//find the last empty cell
                                if (slots[i - k][j].getColor() == Slot.EMPTY)
                                    emptySlot.x = i - k;
                            }
                        }
                        // With three or more empties, the filled cells end at this window's lowest
                        // row, so every window above it is all empty. This window is scored here
                        // and the rest are skipped.
                        if (count[Slot.EMPTY] >= 3) {
                            updateFeature(COL, emptySlot, count, featureVecPlayer);
                            break;
                        }
                    }
                }
            }
        }

        /* diagonals going down to the right */
        for (j = 0; j <= WIDTH - 4; j++) {
            // Starts at the lowest start row, HEIGHT - 4 = 2, and moves up.
            for (i = HEIGHT - 4; i >= 0; i--) {
                for (k = 0; k < 3; k++)
                    count[k] = 0;

                for (k = 0; k < 4; k++) {
                    count[slots[i + k][j + k].getColor()]++;
                    if (slots[i + k][j + k].getColor() == Slot.EMPTY)
                        emptySlot.move(i + k, j + k);
                }
                // If a window is all empty, each cell of the next window up sits above an empty
                // cell and is empty too, so nothing further up this diagonal can score.
                if (count[Slot.EMPTY] == 4)
                    break;

                updateFeature(DIAGON, emptySlot, count, featureVecPlayer);
            }
        }

        /* diagonals going down to the left */
        for (j = 3; j < WIDTH; j++) {
            // The same scan, mirrored, for start columns 3 to 6.
            for (i = HEIGHT - 4; i >= 0; i--) {
                for (k = 0; k < 3; k++)
                    count[k] = 0;

                for (k = 0; k < 4; k++) {
                    count[slots[i + k][j - k].getColor()]++;
                    if (slots[i + k][j - k].getColor() == Slot.EMPTY)
                        emptySlot.move(i + k, j - k);
                }
                if (count[Slot.EMPTY] == 4)
                    break;

                updateFeature(DIAGON, emptySlot, count, featureVecPlayer);
            }
        }

        // Threat counts are stored per color, but the pair features are the mover's count minus
        // the opponent's.
        int playerIndex = featureVecPlayer - 1;
        int oppIndex = (1 - playerIndex);

        featureVec.setValueAt(P1_EVEN_THREATS, numOfPlayersThreats[0][0]);
        featureVec.setValueAt(P1_ODD_THREATS, numOfPlayersThreats[1][0]);
        featureVec.setValueAt(P2_EVEN_THREATS, numOfPlayersThreats[0][1]);
        featureVec.setValueAt(P2_ODD_THREATS, numOfPlayersThreats[1][1]);
        featureVec.setValueAt(THREAT_OVER_THREAT, threatsOverThreats[playerIndex] - threatsOverThreats[oppIndex]);
        featureVec.setValueAt(THREAT_OVER_OP_THREAT, threatsOverOpThreats[playerIndex] - threatsOverOpThreats[oppIndex]);
    }

    /**
     * update the features vector by the direction of the move
     *
     * @param direction : ROW/COL \ DIAGONAL
     * @param emptySlot : the empty slot found in the checked line
     * @param count:      number of empty, player 1 and player 2 slots in the checked line
     * @param player:   current player
     */
    public void updateFeature(int direction, Point emptySlot, int[] count, int player) {
        // Maps the direction to its TWO_ and THREE_ indices. Any other direction keeps the row
        // indices.
        int two = TWO_IN_A_ROW;
        int three = THREE_IN_A_ROW;

        switch (direction) {
            case ROW:
                two = TWO_IN_A_ROW;
                three = THREE_IN_A_ROW;
                break;
            case COL:
                two = TWO_IN_A_COL;
                three = THREE_IN_A_COL;
                break;
            case DIAGON:
                two = TWO_IN_A_DIA;
                three = THREE_IN_A_DIA;
                break;
            default:
                break;
        }

        // Only windows holding coins of at most one color can still become a line. All-empty
        // windows hit the default and add nothing.
        if (count[1] == 0 || count[2] == 0) {
            switch (count[Slot.EMPTY]) {
                // Each feature gets +1 for a window owned by player and -1 for one owned by the
                // opponent.
                case 0:
                    if (count[player] > 0) {
                        featureVec.addNumToValueAt(FOUR_IN_A_ROW, 1);
                    } else {
                        featureVec.addNumToValueAt(FOUR_IN_A_ROW, -1);
                    }
                    break;
                case 1:
                    int threatPlayer;
                    if (count[player] > 0) {
                        threatPlayer = player - 1;
                        featureVec.addNumToValueAt(three, 1);
                    } else {
                        threatPlayer = (player == 1) ? 1 : 0;
                        featureVec.addNumToValueAt(three, -1);
                    }


                    // The flag guard counts a cell once per player, even when several lines share
                    // that empty cell.
                    if (!playersThreats[emptySlot.x][emptySlot.y][threatPlayer]) {
                        playersThreats[emptySlot.x][emptySlot.y][threatPlayer] = true;
                        numOfPlayersThreats[(emptySlot.x % 2)][threatPlayer]++;
                        updateThreatOverThreat(emptySlot.x, emptySlot.y, threatPlayer, 1);
                    }

                    break;
                case 2:
                    if (count[player] > 0) {
                        featureVec.addNumToValueAt(two, 1);
                    } else {
                        featureVec.addNumToValueAt(two, -1);
                    }
                    break;
                case 3:
                    if (count[player] > 0) {
                        featureVec.addNumToValueAt(ONE_IN_A_ROW, 1);
                    } else {
                        featureVec.addNumToValueAt(ONE_IN_A_ROW, -1);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Counts threat pairs in the same column around (row, col), where row + 1 is the cell below.
     * It is called with +1 after a threat is set and -1 after one is cleared, so the cell never
     * pairs with itself.
     */
    private void updateThreatOverThreat(int row, int col, int threatPlayer, int increment) {
        int opThreatPlayer = 1 - threatPlayer;
        if (row + 1 < HEIGHT) {
            if (playersThreats[row + 1][col][threatPlayer])
                threatsOverThreats[threatPlayer] += increment;
            if (playersThreats[row + 1][col][opThreatPlayer])
                threatsOverOpThreats[threatPlayer] += increment;
        }

        if (row - 1 >= 0) {
            if (playersThreats[row - 1][col][threatPlayer])
                threatsOverThreats[threatPlayer] += increment;
            if (playersThreats[row - 1][col][opThreatPlayer])
                threatsOverOpThreats[opThreatPlayer] += increment;
        }
    }

    public int getWinner() {
        return winner;
    }

    public void setWinner(int winner) {
        this.winner = winner;
    }

    /**
     * return a copy of the board
     *
     * @return: a copy of the board
     * @throws IOException: exception handler
     */
    public BoardData copyBoard() throws IOException {
        // The copy has no GUI, so playComputer must not be called on it. Only slot colors, column
        // tops, turn, coin count and game state are copied, and threat data and the feature vector
        // keep their initial values.
        BoardData b = new BoardData(null);

        int x, y;

        Slot[][] s = new Slot[HEIGHT][WIDTH];
        for (y = 0; y < HEIGHT; y++)
            for (x = 0; x < WIDTH; x++) {
                s[y][x] = new Slot(y, x);
                s[y][x].setColor(slots[y][x].getColor());
            }

        int[] cT = new int[WIDTH];
        for (int j = 0; j < WIDTH; j++)
            cT[j] = columnTop[j];

        b.setSlots(s);
        b.setCurrPlayer(currPlayer);
        b.setNumOfCoins(numOfCoins);
        b.setGameOver(gameOver);
        b.setWinner(winner);
        b.setColumnTop(cT);

        return b;
    }

    public void popFromCol(int col) {
        // columnTop + 1 is the highest filled cell, and HEIGHT means the column is empty. col must
        // lie in 0 to WIDTH - 1.
        int row = columnTop[col] + 1;
        if (row >= HEIGHT)
            return;

        Slot s = slots[row][col];

        // Threats are cleared before the slot is emptied, because its color picks the player.
        removeThreats(row, col, s.getColor());

        s.initializeSlot();
        columnTop[col]++;
        numOfCoins--;
        // Assumes the popped coin was the last one played, so any win or draw came from it. The
        // turn is not switched, and the feature vector stays stale until the next addCoinData.
        gameOver = false;
        winner = Slot.EMPTY;
    }

    public void removeThreats(int row, int col, int color) {
        int playerIndex = color - 1;
        int i, j;

        // Any line through (row, col) lies within 3 cells of it. For example, col 5 gives columns
        // 2 to 6 and row 1 gives rows 0 to 4. All threats of that color in this box are dropped,
        // and the next full rescan sets the still-valid ones again.
        int startj = (col > 3) ? col - 3 : 0;
        int endj = ((col + 4) < WIDTH) ? col + 4 : WIDTH;
        int starti = (row > 3) ? row - 3 : 0;
        int endi = ((row + 4) < HEIGHT) ? row + 4 : HEIGHT;
        for (i = starti; i < endi; i++) {
            for (j = startj; j < endj; j++) {
                if (playersThreats[i][j][playerIndex]) {
                    playersThreats[i][j][playerIndex] = false;
                    numOfPlayersThreats[i % 2][playerIndex]--;
                    updateThreatOverThreat(i, j, playerIndex, -1);
                }
            }
        }
    }

    public void printSlots() {
        for (int k = 0; k < HEIGHT; k++) {
            for (int l = 0; l < WIDTH; l++) {
                System.out.print(" " + slots[k][l].getColor() + " ");
            }
            System.out.println();
        }
        System.out.println();
    }

    public void playComputer() {
        // Needs a GUI, and the search depth is the static DEPTH shared by all boards.
        int player = getCurrPlayer();
        //what level the played computer
        int action = MinMax.calcMinMax(this.weights[(player) - 1], DEPTH, player, this);
        this.boardGUI.addCoinAtColumn(action);
    }

    public void setDifficultyLevel(int diff) {
        DEPTH = diff;
    }

    public void changePlayerType(int playerNum, int playerType) {
        // playerNum is PLAYER_1 or PLAYER_2, and PLAYERS is static, so every board sees the
        // change.
        PLAYERS[playerNum] = playerType;
    }
}
