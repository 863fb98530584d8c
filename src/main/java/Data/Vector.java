/*
 * A fixed-length array of doubles with element access, a dot product, and in-place scaling, adding
 * and zeroing. The size field bounds every loop, and setSize swaps in a new zeroed array of that
 * length.
 */
package Data;

public class Vector {
	private double values[];
	private int size;

	/**
	 * Leaves values null and size 0 until setSize is called.
	 */
	public Vector() {
	}

	public Vector(int size)
	{
		values = new double[size];
		this.size = size;
	}

	public Vector(double[] initValues,int size)
	{
		this(size);
		duplicateVectorValues(initValues);
	}

	public Vector(Vector vec)
	{
		this(vec.values,vec.size);
	}

	public double getValueAt(int k)
	{
		return values[k];
	}

	/**
	 * Copies the first size entries; a shorter source throws ArrayIndexOutOfBoundsException.
	 */
	public void duplicateVectorValues(double[] values)
	{
		for (int i = 0; i < size; i++) {
			this.values[i] = values[i];
		}
	}

	public void duplicateVector(Vector v)
	{
		duplicateVectorValues(v.values);
	}

	void setValueAt(int k,double val)
	{
		values[k] = val;
	}

	void addNumToValueAt(int k,double num)
	{
		values[k] += num;
	}

	/**
	 * Dot product, e.g. (1,2)·(3,4) gives 3+8 = 11; on a size mismatch it prints an error and
	 * returns 0.
	 */
	double multiplyByVec(Vector vec)
	{
		double sum = 0;
		if(vec.size == this.size)
		{
			for (int i = 0; i < size; i++) {
				sum += values[i]*vec.values[i];
			}
		} else
		{
			System.out.println("Error. Cant multiply vectors not at the same size");
		}
		return sum;
	}

	void setSize(int size)
	{
		this.size = size;
		values = new double[this.size];
	}

	int getSize()
	{
		return size;
	}

	/**
	 * Returns the backing array itself, so writes through it change this vector.
	 */
	public double[] getValues()
	{
		return values;
	}

	public void print()
	{
		System.out.println("Vector : ");
		for (int i = 0; i < size; i++) {
			System.out.print(values[i]+" ");
		}
		System.out.println();
	}

	public void multByScalar(double x)
	{
		for (int i = 0; i < size; i++) {
			values[i] *= x;
		}
	}

	public void addAVec(Vector v)
	{
		for (int i = 0; i < size; i++) {
			values[i] += v.getValueAt(i);
		}
	}

	public void zeroVec()
	{
		for (int i = 0; i < size; i++) {
			values[i] = 0;
		}
	}

	public String toString()
	{
		String ret = "";
		for (int i = 0; i < getSize(); i++) {
			ret+=getValueAt(i)+" ";
		}
		return ret;
	}
}
