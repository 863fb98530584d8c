package Data;

/**
 * description: act the MinMax algorithm with alpha beta pruning. the game tree includes one player
 * min step and the other max step, and the algorithm try to get the score of every node (given as
 * the score of the heuristic function) in the depth, and returns the max of the min steps as the
 * last move.
 */
public class MinMax {
    /**
     * the method that activate the min max algorithm
     *
     * @param weight - weights vector
     * @param depth - depth of the tree
     * @param player - the current player
     * @param b - the data - board of the game.
     * @return the chosen column
     */
    public static int calcMinMax(Vector weight, int depth, int player, BoardData b) {


        // The search starts as the maximiser for player, with an open window and no action depth
        // yet.
        MinMaxRet retVal = minMaxRecursion(weight, depth, true, player, Double.NEGATIVE_INFINITY,
                Double.POSITIVE_INFINITY, -1, b);

        // -Double.MAX_VALUE means every move loses against best play, so a one-ply rerun ranks the
        // moves by the heuristic of the next position instead.
        if (retVal.score <= -Double.MAX_VALUE) {
            retVal = minMaxRecursion(weight, 1, true, player, Double.NEGATIVE_INFINITY,
                    Double.POSITIVE_INFINITY, -1, b);
        }


        return retVal.action;

    }

    /**
     * the recursion command that implements the min max algorithm as a game - that pop as much
     * coins as the other player and then by coord pruning the min max tree, it returns the
     * acceptable action
     *
     * @param weight - the heuristic function
     * @param depth - the level of depth
     * @param max - if it is start as max or min player
     * @param player - the current player
     * @param alpha - the maximum score that the maximizing player is assured of
     * @param beta - the minimum score that the minimizing player is assured of.
     * @param actionDepth - depth of the action.
     * @param b - the data - board of the game.
     * @return minMax
     */
    private static MinMaxRet minMaxRecursion(Vector weight, int depth, boolean max, int player,
                                             double alpha, double beta, int actionDepth, BoardData b) {
        // Depth 0 or a finished game is a leaf.
        if ((depth != 0) && (!b.isGameOver())) {
            MinMaxRet retVal;
            // The starting score is the current bound, so a node whose children never beat it
            // returns action -1 with that bound.
            if (max)
                retVal = new MinMaxRet(-1, alpha);
            else
                retVal = new MinMaxRet(-1, beta);

            MinMaxRet tmp;
            Slot s;
            for (int i = 0; i < BoardData.WIDTH; i++) {
                // addCoinData neither switches turns nor undoes itself. The switch is done here
                // and reversed after popFromCol, so the board is restored before any return,
                // including a cut-off.
                s = b.addCoinData(i);
                if (s != null) {
                    b.setNextPlayer();

                    tmp = minMaxRecursion(weight, depth - 1, !max, player, alpha, beta, actionDepth, b);
                    b.popFromCol(i);
                    b.setNextPlayer();
                    if (max) {
                        // Ties go to the larger remaining depth, that is, a leaf reached in fewer
                        // plies.
                        if ((tmp.score > alpha) || ((actionDepth < tmp.depth) && (tmp.score == alpha))) {
                            retVal = tmp;
                            retVal.action = i;
                            alpha = retVal.score;
                            actionDepth = retVal.depth;

                            if (alpha >= beta) {
                                return retVal;
                            }
                        }
                    } else {
                        if ((tmp.score < beta) || ((actionDepth < tmp.depth) && (tmp.score == beta))) {
                            retVal = tmp;
                            retVal.action = i;
                            beta = retVal.score;
                            actionDepth = retVal.depth;

                            if (beta <= alpha) {
                                return retVal;
                            }
                        }
                    }
                }
            }
            return retVal;
        }

        // Leaves are always scored from player's view, whichever side moves at this node.
        Vector state = b.getPlayerFeatures(player);

        double score = stateScore(weight, state);
        MinMaxRet retVal = new MinMaxRet(-1, score, depth);

        // A decided game overrides the heuristic with plus or minus Double.MAX_VALUE, which
        // calcMinMax tests for.
        if (b.getWinner() == player) {
            retVal.score = Double.MAX_VALUE;
        } else if (b.getWinner() != Slot.EMPTY) {
            retVal.score = -Double.MAX_VALUE;
        }


        return retVal;
    }

    /**
     * A line of four fixes the score at +1 or -1 whatever the weights; otherwise the score is the
     * weighted sum of the features.
     */
    public static double stateScore(Vector weight, Vector state) {
        if (state.getValueAt(BoardData.FOUR_IN_A_ROW) > 0)
            return 1;

        if (state.getValueAt(BoardData.FOUR_IN_A_ROW) < 0)
            return -1;

        return weight.multiplyByVec(state);
    }
}
