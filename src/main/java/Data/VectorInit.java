/*
 * Fills a WeightVector with fixed weights at the BoardData index constants and saves it, with an
 * update count of 1, under the first two weight-vector file names. It then reads each file back
 * and prints its values, count and size as a check.
 */
package Data;

import java.io.IOException;

public class VectorInit{

	public static void main(String[] args) throws IOException{
		// Entries not set below stay 0.0, since the backing array starts zeroed.
		WeightVector w = new WeightVector(BoardData.WEIGHT_VECTOR_SIZE);

		w.setValueAt(BoardData.ONE_IN_A_ROW, 0.001);
		w.setValueAt(BoardData.TWO_IN_A_ROW, 0.01);
		w.setValueAt(BoardData.TWO_IN_A_COL, 0.01);
		w.setValueAt(BoardData.TWO_IN_A_DIA, 0.01);
		w.setValueAt(BoardData.THREE_IN_A_ROW, 0.1);
		w.setValueAt(BoardData.THREE_IN_A_COL, 0.05);
		w.setValueAt(BoardData.THREE_IN_A_DIA, 0.1);
		w.setValueAt(BoardData.P1_EVEN_THREATS, 0.1);
		w.setValueAt(BoardData.P1_ODD_THREATS, 0.1);
		w.setValueAt(BoardData.P2_EVEN_THREATS, -0.11);
		w.setValueAt(BoardData.P2_ODD_THREATS, -0.11);
		w.setValueAt(BoardData.THREAT_OVER_THREAT, 0.1);
		w.setValueAt(BoardData.THREAT_OVER_OP_THREAT, -0.1);
		w.setValueAt(BoardData.FOUR_IN_A_ROW, 1);

		w.setTimesUpdated(1);
		// Both files get the same vector, so they start out identical; an IOException from writing
		// is rethrown and leaves main.
		w.setFilename(BoardData.WEIGHT_VEC_FILENAMES[0]);
		w.writeVectorToFile();

		w.setFilename(BoardData.WEIGHT_VEC_FILENAMES[1]);
		w.writeVectorToFile();

		// Reading finds the files just written in the working folder before any copy on the class
		// path.
		w = new WeightVector(BoardData.WEIGHT_VEC_FILENAMES[0]);
		w.print();
		System.out.println(w.getTimesUpdated()+", "+w.getSize());

		w = new WeightVector(BoardData.WEIGHT_VEC_FILENAMES[1]);
		w.print();
		System.out.println(w.getTimesUpdated()+", "+w.getSize());
	}// end main

}
