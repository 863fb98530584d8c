/*
 * Checks the weight files. The initializer writes both files with fixed starting values, and a
 * vector saved to any path reads back its values and update count. One short training run must
 * raise the update count in both files. The Sarsa training settings are static, so they are
 * restored after each test.
 */
package Data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Test;

/**
 * Surefire runs in target/test-classes, so the weight files written into the working folder stay
 * out of the project root.
 */
public class WeightFilesTest {

    private final int myDepth = Sarsa.MY_DEPTH, opDepth = Sarsa.OP_DEPTH;
    private final double alpha = Sarsa.ALPHA;

    @After
    public void restoreTrainingSettings() {
        Sarsa.MY_DEPTH = myDepth;
        Sarsa.OP_DEPTH = opDepth;
        Sarsa.ALPHA = alpha;
    }

    @Test
    public void vectorInitWritesBothFilesAndReadsThemBack() throws Exception {
        // Deleting first makes the checks below see files written by this run, not older ones.
        for (String name : BoardData.WEIGHT_VEC_FILENAMES)
            new File(name).delete();
        VectorInit.main(new String[0]);
        // Each written vector must hold exactly these values, have an update count of 1 and have
        // WEIGHT_VECTOR_SIZE entries.
        double[] start = {0.001, 0.01, 0.01, 0.01, 0.1, 0.05, 0.1, 0.1, 0.1, -0.11, -0.11, 0.1, -0.1, 1};
        for (String name : BoardData.WEIGHT_VEC_FILENAMES) {
            assertTrue(new File(name).isFile());
            WeightVector w = new WeightVector(name);
            assertEquals(1, w.getTimesUpdated());
            assertEquals(BoardData.WEIGHT_VECTOR_SIZE, w.getSize());
            assertArrayEquals(start, w.getValues(), 0);
        }
    }

    @Test
    public void weightsSavedOffTheClassPathAreReadBack() throws Exception {
        File file = File.createTempFile("weights", ".txt");
        file.deleteOnExit();
        WeightVector w = new WeightVector(2);
        // Index 0 is never set, so it must read back as 0.
        w.setValueAt(1, 0.5);
        w.setTimesUpdated(7);
        w.setFilename(file.getPath());
        w.writeVectorToFile();
        w = new WeightVector(file.getPath());
        assertEquals(7, w.getTimesUpdated());
        assertArrayEquals(new double[]{0, 0.5}, w.getValues(), 0);
    }

    @Test
    public void trainingRewritesBothFiles() throws Exception {
        // The counts are taken from the files already in the working folder, before training runs.
        int[] before = new int[2];
        for (int i = 0; i < 2; i++)
            before[i] = new WeightVector(BoardData.WEIGHT_VEC_FILENAMES[i]).getTimesUpdated();
        Sarsa.train(1, 1, 1, 0.0001);
        for (int i = 0; i < 2; i++)
            assertTrue(new WeightVector(BoardData.WEIGHT_VEC_FILENAMES[i]).getTimesUpdated() > before[i]);
    }
}
