/*
 * Holds one minimax result: the chosen column, its score, and the depth still left when the
 * position was scored.
 */
package Data;

public class MinMaxRet {
    public int action; //column index
    public double score;
    /**
     * On equal scores, minMaxRecursion favours the larger depth.
     */
    public int depth;

    public MinMaxRet(int action, double score) {
        this(action, score, 0);
    }

    public MinMaxRet(int action, double score, int depth) {
        this.action = action;
        this.score = score;
        this.depth = depth;
    }

    public MinMaxRet() {
        action = -1;
        score = 0;
        depth = 0;
    }
}
