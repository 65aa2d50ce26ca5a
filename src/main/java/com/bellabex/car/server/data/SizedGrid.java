package com.bellabex.car.server.data;

public class SizedGrid  
{
    /** Static fields **********************************************************/
    
    /** Number of columns in each grid; every grid has two rows */
    public static int size;
    /** Instance fields ********************************************************/
    
    private float gridOne[][] = null;
    private float gridTwo[][] = null;
    private float gridThree[][] = null;

    
    // Fills every cell of the three grids with -1
    public SizedGrid(int size)  
    {
        if (this.size != size)
            this.size = size;
        
        gridOne = new float[2][this.size];
        gridTwo = new float[2][this.size];
        gridThree = new float[2][this.size];
        
        for (int row = 0 ; row < 2 ; row++)
            for (int col = 0 ; col < this.size ; col++) {
                gridOne[row][col] = -1f;
                gridTwo[row][col] = -1f;
                gridThree[row][col] = -1f;
            }
    }
}
