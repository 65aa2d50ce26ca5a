/*
 * Holds one wheel item's text and position and draws it on MyWheelView's canvas. The row's top on
 * screen is baseY + offset, and rows outside the view height are skipped. A row inside the
 * selection band uses the selected colour and size. Other rows use the normal colour and shrink
 * with their distance from topY. The text paint lives on the wheel view and is created on first
 * use.
 */
package com.bellabex.custom.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

class WheelItemRenderer {
	final MyWheelView wheelView;
	
	private int offset;
	private int baseY;
	private String text;
	private int y;
	private int textSize = 0;
	
	WheelItemRenderer(MyWheelView wheelView) {
		this.wheelView = wheelView;
	}
	
	private void drawText(Canvas canvas) {
		if (isInView()) {
			if (this.wheelView.textPaint == null) {	//画笔为null时候初始化一个
				this.wheelView.textPaint = new Paint();
				this.wheelView.textPaint.setAntiAlias(true);
			}
			if (isInSelection()) {//居中，选中颜色和字号
				this.wheelView.textPaint.setColor(this.wheelView.selectedColor);
				this.wheelView.textPaint.setTextSize(this.wheelView.selectedSize);
			} else {	//非居中，普通颜色，按距离缩小字号
				this.wheelView.textPaint.setColor(this.wheelView.normalColor);
				if (baseY + offset > this.wheelView.topY) {
					// Shrinks by twice translatDimensionUnit of the whole rows between this row
					// and topY; integer division means a row 90 px away with unitHeight 40 counts
					// as 2.
					textSize = this.wheelView.normalSize - wheelView.translatDimensionUnit(2, (baseY + offset - this.wheelView.topY)/this.wheelView.unitHeight, this.wheelView.context)*2;
				} else {
					textSize = this.wheelView.normalSize - wheelView.translatDimensionUnit(2, (this.wheelView.topY - baseY - offset)/this.wheelView.unitHeight, this.wheelView.context)*2;
				}
				this.wheelView.textPaint.setTextSize(textSize);
			}
			Rect bounds = new Rect();
			this.wheelView.textPaint.getTextBounds(this.text, 0, this.text.length(), bounds);
			// The text is centred horizontally from its measured bounds; vertically, half the row
			// height plus half the text height places it mid-row.
			int startX = this.wheelView.Width/2 - bounds.width()/2;
			int startY = (baseY + offset) + (this.wheelView.unitHeight/2) + bounds.height()/2;
			//绘制文字
			canvas.drawText(this.text, (float)startX, (float)startY, this.wheelView.textPaint);
		}
	}
	
	/**
	 * True when the row's middle, less half the selected size, falls within topY (inclusive) and
	 * bottomY (exclusive).
	 */
	final boolean isInSelection() {
		return ((this.offset + baseY + this.wheelView.unitHeight/2 - this.wheelView.selectedSize/2) >= this.wheelView.topY 
				&& (this.offset + baseY + this.wheelView.unitHeight/2 - this.wheelView.selectedSize/2) < this.wheelView.bottomY);
	}
	/*
	 * 根据偏移量offset和基准baseY判断是否在View内
	 */
	private boolean isInView() {
		return (baseY + offset) >= 0 && (baseY + offset) < this.wheelView.Height;
	}
	
	final int getBaseY() {
		return baseY;
	}
	
	final void setBaseY(int baseY) {
		this.baseY = baseY;
	}
	
	private void setY(int y) {
		this.y = y;
	}
	
	final int getY() {
		return y;
	}

	private void setText(String text) {
		this.text = text;
	}
	
	final String getText() {
		return text;
	}

	final void setOffset(int offset) {
		this.offset = offset;
	}
	
}
