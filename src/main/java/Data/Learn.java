/*
 * Entry point that runs self-play weight training with fixed search depths, iteration count and
 * learning rate.
 */
package Data;

import java.io.IOException;

public class Learn {
    public static void main(String[] args) throws IOException {
        //      MY_DEPTH, OP_DEPTH, ITERATION, ALPHA
        Sarsa.train     (5      , 5       , 100000  , 0.0001);
    }
}
