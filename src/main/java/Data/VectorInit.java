package Data;

import java.io.IOException;

public class VectorInit{

	/**
	 * Writes the same starting weights to both weight files, then reads each back and prints it as
	 * a check.
	 */
	public static void main(String[] args) throws IOException{
		WeightVector w = new WeightVector(BoardData.WEIGHT_VECTOR_SIZE);

		w.setValueAt(0, 0.001);
		w.setValueAt(1, 0.01);
		w.setValueAt(2, 0.01);
		w.setValueAt(3, 0.01);
		w.setValueAt(4, 0.1);
		w.setValueAt(5, 0.05);
		w.setValueAt(6, 0.1);
		w.setValueAt(7, 0.1);
		w.setValueAt(8, 0.1);
		w.setValueAt(9, -0.11);
		w.setValueAt(10, -0.11);
		w.setValueAt(11, 0.1);
		w.setValueAt(12, -0.1);
		w.setValueAt(13, 1);

		w.setTimesUpdated(1);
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
