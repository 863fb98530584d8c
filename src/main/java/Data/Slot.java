package Data;

import GUI.Board;
import GUI.Coin;

/**
 * Description: represent a slot (cell) in the grid, hold the value of the color that placed on it
 * and the coin that in it image.
 *
 */
public final class Slot {

    /* flags for the number in the matrix*/
    public static final int EMPTY = 0;
    /* dimensions for representing it on the GUI layer*/
    public static final int WIDTH = 93;
    /**
     * Pixel size of one cell, unlike BoardData.WIDTH and HEIGHT, which count cells.
     */
    public static final int HEIGHT = 87;

    public static final double SEPERATOR_WIDTH = 10.0 / 93.0;

    /*an identifier of the slot, represents its location on the screen in pixels*/
    private int x;
    private int y;

    /*an identifier of the slot, represents live on the grid*/
    private int gridX;
    private int gridY;

    /* value of color*/
    private int color;

    /*the coin that in the cell represents on the screen*/
    private Coin coin;

    /**
     * constructor for the class
     *
     * @param y - the vertical position in the matrix
     * @param x - the horizontal position in the matrix
     */
    public Slot(int y, int x) {
        this.gridX = x;
        this.gridY = y;
        // Pixel origin of the cell: column 2 gives x = 72 + 2 * 93 = 258, and row 1 gives y = 47 +
        // 87 = 134.
        this.x = Board.LEFT_MARGIN + (x * WIDTH);
        this.y = Board.TOP_MARGIN + (y * HEIGHT);

        initializeSlot();
    }

    /**
     * initialize the identifying data of the slot
     */
    public void initializeSlot() {
        // Clears the coin too, so setColor works again afterwards.
        coin = null;
        color = EMPTY;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Coin getCoin() {
        return coin;
    }

    public int getGridX() {
        return gridX;
    }

    public int getGridY() {
        return gridY;
    }

    public int getColor() {
        return color;
    }

    public void setCoin(Coin c) {
        coin = c;
        // The slot's color follows the coin's.
        color = c.getColor();
    }

    /**
     * change the color of the slot in the grid
     * @param color: value of color (1 or 2) (integer)
     */
    public void setColor(int color) {
        // Once a coin is shown its color wins, and setColor is ignored until initializeSlot.
        if(coin!=null)
            return;
        this.color = color;
    }



}
