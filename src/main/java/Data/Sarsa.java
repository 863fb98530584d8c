/*
 * Trains two weight vectors by self-play with a temporal-difference update. In train, w1 always
 * learns as player 1 and w2 as player 2, each against the other's current weights. The learner
 * picks moves by MinMax or, with probability epsilon, a random open column. After each learner
 * move and opponent reply, updateWeightVector moves the learner's weights toward the reward plus
 * the new position's score. The board and the scratch state vector are static and shared by every
 * game, so games must run one at a time.
 */
package Data;

import java.io.IOException;

public class Sarsa {

    /**
     * value of gamma in TDLeafSarsa(lamba) learning algorithm.
     */
    public static final double GAMMA = 1.0;

    /**
     * learning rate
     */
    public static double ALPHA = 0.0001;
    public static int MY_DEPTH = 5;
    public static int OP_DEPTH = 5;

    /**
     * Scratch copy of the previous position's features; updateWeightVector scales it in place,
     * which does no harm because the next loop pass overwrites it.
     */
    private static Vector state = new Vector(BoardData.WEIGHT_VECTOR_SIZE);

    /**
     * One board reused by every game through initializeBoard; it has no GUI, so playComputer must
     * not be called on it.
     */
    private static BoardData gameBoard = new BoardData(null);

    /**
     * this method trains the player's weights vector by playing against the opponent's
     * weights vector with the TD learning algorithm
     * @param myWeights: the current player weight vector
     * @param opWeights: the opponent-player weight vector
     * @param player: the color of the player in this round
     */
    public static void simulateGame(WeightVector myWeights, WeightVector opWeights, int player) {
        // Exploration rate shrinks as the weights get more updates; after 100 updates it is 0.01.
        double epsilon = (1.0 / myWeights.getTimesUpdated());


        gameBoard.initializeBoard();

        double reward = 0;
        double newScore;
        int action;
        double score;

        int op_player = 3 - player; /* 3 - 1 = 2 ; 3 - 2 = 1 */

        // As player 2 the learner lets the opponent open, so each loop pass starts on the
        // learner's turn.
        if (player == 2) {
            action = MinMax.calcMinMax(opWeights, OP_DEPTH, op_player, gameBoard);
            gameBoard.play(action);
        }

        // newState is the board's own feature vector, which every later play rewrites, so it is
        // copied into state at the top of the loop.
        Vector newState = gameBoard.getPlayerFeatures(gameBoard.getCurrPlayer());
        newScore = score = MinMax.stateScore(myWeights, newState);

        while (!gameBoard.isGameOver()) {

            state.duplicateVector(newState);
            score = newScore;

            if (Math.random() > epsilon) { //use the last vector
                action = MinMax.calcMinMax(myWeights, MY_DEPTH, player, gameBoard);
            } else {
                // This ends because the game is not over, so at least one column still has room.
                do {
                    action = (int) (Math.random() * BoardData.WIDTH);
                } while (!gameBoard.isColumnAvalable(action));
            }

            gameBoard.play(action);

            if (!gameBoard.isGameOver()) {
                action = MinMax.calcMinMax(opWeights, OP_DEPTH, op_player, gameBoard);
                gameBoard.play(action);

            }

            // Features are read from the learner's side after the opponent's reply, giving V(s')
            // for the update.
            newState = gameBoard.getPlayerFeatures(player);
            newScore = MinMax.stateScore(myWeights, newState);

            int winner = gameBoard.getWinner();
            if (winner == player) {
                reward = 1;
            } else if (winner == op_player) {
                reward = -1;
            } else {
                reward = 0;
            }

            updateWeightVector(myWeights, reward, score, newScore, state);

            // The same position is rescored with the updated weights, so the next pass's old score
            // matches them.
            newScore = MinMax.stateScore(myWeights, newState);
            epsilon = (1.0 / myWeights.getTimesUpdated());
        }

        try {
            myWeights.writeVectorToFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private static void updateWeightVector(WeightVector w, double r, double oldScore,
                                           double newScore, Vector oldState) {

        //w(t+1) = a [r + (gamma)V(st+1) - V(st)] grad(V(st))
        double tmp = r + (GAMMA * newScore) - oldScore;
        // For the weighted score the gradient is the old feature vector: with r = 0, new score
        // 0.3, old score 0.1 and ALPHA 0.0001, each feature is scaled by 0.00002.
        double At = ALPHA * tmp;
        oldState.multByScalar(At);
        w.addAVec(oldState);
        w.updateTimesUpdated();
    }


    public static void train(int myDepth, int oppDepth, int iter, double alpha) throws IOException {
        MY_DEPTH = myDepth;
        OP_DEPTH = oppDepth;
        ALPHA = alpha;

        WeightVector w1 = new WeightVector(BoardData.WEIGHT_VEC_FILENAMES[0]);
        WeightVector w2 = new WeightVector(BoardData.WEIGHT_VEC_FILENAMES[1]);

        long startTime = System.currentTimeMillis();


        for (int i = 1; i <= iter; i++) {
            simulateGame(w1, w2, 1);
            simulateGame(w2, w1, 2);

            if (i % 100 == 0) {
                long now = System.currentTimeMillis();

                System.out.print("simulation #" + i + ", time : " + (now - startTime) / 1000.0 + " sec, ");
                System.out.print("w1 : ");
                w1.print();

                System.out.print("w2 : ");
                w2.print();

                startTime = now;
            }
        }

        System.out.println("done training, myDepth = " + myDepth + ", oppDepth = " + oppDepth);

        System.out.print("weights for player 1: ");
        w1.print();
        System.out.println("w1 updated: " + w1.getTimesUpdated() + " , " + w1.getSize());

        System.out.print("weights for player 2: ");
        w2.print();
        System.out.println("w2 updated: " + w2.getTimesUpdated() + " , " + w2.getSize());

    }
}
