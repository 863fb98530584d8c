/*
 * A weight vector that also carries an update count and a file name, and saves itself as a binary
 * record through object streams: an int count, an int length, then that many doubles. Reading
 * parses the same order back, preferring a file at the name and falling back to a class-path
 * resource, so the write and read field order must stay in step.
 */
package Data;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class WeightVector extends Vector implements Serializable{
	private static final long serialVersionUID = 1L;
	private int timesUpdated;
	private String filename;

	public WeightVector(int size)
	{
		super(size);
		timesUpdated = 0;
		filename = "";
	}

	/**
	 * The implicit super() leaves the vector empty; readVectorFromFile then sizes it from the
	 * stored length.
	 */
	public WeightVector(String filename) throws IOException
	{
		this.filename = filename;
		readVectorFromFile();
	}

	public void writeVectorToFile() throws IOException
	{
		try(FileOutputStream fileOut = new FileOutputStream(filename);
			ObjectOutputStream dataOut = new ObjectOutputStream(fileOut)){
			dataOut.writeInt(timesUpdated);
			dataOut.writeInt(getSize());
			for (int i = 0; i < getSize(); i++) {
				dataOut.writeDouble(getValueAt(i));
			}
		}catch(IOException e){
			System.out.println("Error opening vector file: "+filename+" !");
			// Rethrown after the message so callers still see the failure.
			throw e;
		}
	}

	public int getTimesUpdated()
	{
		return timesUpdated;
	}

	public void setTimesUpdated(int timesUpdated)
	{
		this.timesUpdated = timesUpdated;
	}

	public String getFilename()
	{
		return filename;
	}

	public void setFilename(String filename)
	{
		this.filename = filename;
	}

	public void readVectorFromFile() throws IOException
	{
		// Reads the file that writeVectorToFile writes when it exists, else the copy on the class path.
		try (InputStream fileIn = new File(filename).isFile() ? new FileInputStream(filename)
				: getClass().getClassLoader().getResourceAsStream(filename);
			ObjectInputStream objectIn = new ObjectInputStream(fileIn)) {
			timesUpdated = objectIn.readInt();
			// setSize allocates a fresh zeroed array of the stored length before the loop reads
			// values into it.
			setSize(objectIn.readInt());
			for (int i = 0; i < getSize(); i++) {
				setValueAt(i,objectIn.readDouble());
			}
		} catch (IOException e) {
			System.out.println("Error opening filename "+filename+". Message : "+e.getMessage());
			throw e;
		}
	}

	public void updateTimesUpdated()
	{
		timesUpdated++; 
	}
}
