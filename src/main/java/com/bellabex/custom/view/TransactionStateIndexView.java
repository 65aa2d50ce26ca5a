/*
 * Draws one step of a vertical progress track. With text shown, it draws a numbered filled circle
 * at the left edge with line segments above and below it; otherwise it draws one full-height gray
 * line. init sets dp-based sizes, colours and the two paints. onDraw reads the measured height on
 * each pass and lays everything out around the vertical centre. The setters only store values and
 * do not redraw.
 */
package com.bellabex.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bellabex.util.DensityUtils;

/**
 * 交易进程指示器自定义控件
 *
 */
public class TransactionStateIndexView extends View{
	
	private Paint linePaint;//线 和 球 画笔
	private Paint numberPaint;
	
	private int height;//控件高度
	private int blueColor;//蓝色线条颜色
	private int grayColor;//灰色线条颜色
	private int blueStroke;//线条宽度
	private int radius;//小球 半径
	private String text = "1";
	
	private int numberColor;//数字颜色
	private int indexTextSize;//文字尺寸
	
	private boolean showTopLine;//顶部线 是否显示
	private boolean showBottomLine;//底部线是否显示
	private boolean showText = true;//是否显示文字和蓝色球
	

	public TransactionStateIndexView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public TransactionStateIndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TransactionStateIndexView(Context context) {
		super(context);
		init(context);
	}
	
	/**
	 * All three constructors call this, so every instance gets the same sizes, colours and paints.
	 */
	public void init(Context context) {
		radius = DensityUtils.dipToPx(context, 12);//小球半径
		blueStroke = DensityUtils.dipToPx(context, 2);//线条宽
		numberColor = Color.WHITE;
		blueColor = Color.parseColor("#24aadd");
		grayColor = Color.parseColor("#cccccc");
		indexTextSize = DensityUtils.dipToPx(context, 13);
		System.out.println(this);
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(blueColor);
		linePaint.setStrokeWidth(blueStroke);
		
		numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		numberPaint.setColor(numberColor);
		numberPaint.setTextSize(indexTextSize);
		numberPaint.setTextAlign(Paint.Align.CENTER);//居中
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// The height field is overwritten on every draw, so a value passed to setHeight does not
		// reach the drawing.
		height = getMeasuredHeight();
		if (showText) {//显示 蓝色球和 数字，蓝色线段 部分或者全部
			//上半 圆心向上 的蓝色线
			linePaint.setColor(blueColor);
			if (showTopLine) {
				// The top segment runs from the view top to the circle's upper edge at height/2 -
				// radius.
				canvas.drawLine(radius, 0, radius, height/2 - radius, linePaint);
			}
			//圆心处 球
			linePaint.setStyle(Paint.Style.FILL);
			// The circle is centred at (radius, height/2), so it touches the left edge, and the
			// lines run through its centre at x = radius.
			canvas.drawCircle(radius, height/2, radius, linePaint);
			Paint.FontMetricsInt fontMetrics = numberPaint.getFontMetricsInt();
			// The midpoint of top and bottom is the glyph box centre relative to the baseline;
			// subtracting it centres the digit, e.g. top -12 and bottom 4 put the baseline 4 px
			// below centre.
			int baseline = (fontMetrics.bottom + fontMetrics.top) / 2;
			canvas.drawText(text, radius, height/2 - baseline, numberPaint);
			//下半 圆心向下 的线，显示底部线时蓝色，否则 灰色
			if (showBottomLine) {
				linePaint.setColor(blueColor);
			} else {
				linePaint.setColor(grayColor);
			}
			// The bottom segment runs from the circle's lower edge to the view bottom; it is blue
			// only when showBottomLine is set.
			canvas.drawLine(radius, height/2 + radius, radius, height , linePaint);
		} else {//只显示 顶部-底部 灰色线条
			linePaint.setColor(grayColor);
			// Gray line across the full height, drawn at the same x as the circle centre so the
			// track lines up between rows.
			canvas.drawLine(radius, 0, radius, height, linePaint);
		}

	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setShowBottomLine(boolean showBottomLine) {
		this.showBottomLine = showBottomLine;
	}

	public void setShowText(boolean showText) {
		this.showText = showText;
	}

	public void setShowTopLine(boolean showTopLine) {
		this.showTopLine = showTopLine;
	}

	public void setText(String text) {
		this.text = text;
	}
	
}
