/*
 * Holds three 2-by-5 float grids whose cells all start at -1f. Callers write any cell of any grid
 * through the three setters, but only the second grid can be read back. Rows run 0–1 and columns
 * 0–4.
 */
package com.bellabex.car.server.data;

public class FixedGrid {
    
    
    
    private float gridOne[][] = null;
    private float gridTwo[][] = null;
    private float gridThree[][] = null;
    
    // 构造器 - empty grid
    public FixedGrid()  
    {
        gridOne = new float[2][5];
        gridTwo = new float[2][5];
        gridThree = new float[2][5];
        
        // Every cell is seeded with -1f, so reading an untouched cell of the second grid returns
        // -1f, not 0. An index outside the 2-by-5 range throws ArrayIndexOutOfBoundsException in
        // each accessor.
        for (int row = 0 ; row < 2 ; row++)
            for (int col = 0 ; col < 5 ; col++) {
                gridOne[row][col] = -1f;
                gridTwo[row][col] = -1f;
                gridThree[row][col] = -1f;
            }
    }
    
    public float getGridTwoValue(int row,int col){
    	return this.gridTwo[row][col];
    }
    
    public void setGridOneValue(int row,int col,float value){
    	 this.gridOne[row][col] = value;
    }
    
    public void setGridTwoValue(int row,int col,float value){
   	 	this.gridTwo[row][col] = value;
   }
    
    public void setGridThreeValue(int row,int col,float value){
	 	this.gridThree[row][col] = value;
    }
}
