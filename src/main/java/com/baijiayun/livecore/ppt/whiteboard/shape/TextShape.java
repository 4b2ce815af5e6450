/*
 * Draws a text annotation on a whiteboard canvas and supports hit testing and moving it. onDraw
 * maps the source point and text size through the draw matrix and lays out the text with a
 * StaticLayout. As a side effect, it records the drawn position in mPoints, the drawn size in
 * width and height, and the unscaled size in minWidth and minHeight. isInBoundary and
 * isBoundaryOverlap use the screen-space values and getBoundary uses the unscaled ones, so all
 * three reflect the last onDraw call.
 */
package com.baijiayun.livecore.ppt.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.ArrayList;

public class TextShape extends Shape {

    private String mText;
    
    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    private float width;
    private float height;

    private float minWidth;
    private float minHeight;
    private float        textSize;
    private boolean      isFontWeight=false;//默认不加粗
    private boolean      isFontItalic=false;//默认不倾斜

    private TextPaint textPaint;
    /**
     * Screen position of the text's top-left corner from the last draw; it stays 0,0 until onDraw
     * runs.
     */
    private float[] mPoints = new float[2];

    public TextShape(Paint paint) {
        super(paint);
        this.textPaint = new TextPaint(paint);
        // Starts from the size of the paint passed in; setTextSize later replaces it.
        textSize = textPaint.getTextSize();
    }
    public void setTextSize(int textSize) {
        this.textSize =textSize;
        textPaint.setTextSize(textSize);
    }
    public void setTextBold(boolean isFontWeight) {
        this.isFontWeight =isFontWeight;
    }
    public void setTextItalic(boolean isFontItalic ) {
        this.isFontItalic=isFontItalic;
    }

    public boolean getFontWeight() {
        return isFontWeight;
    }
    public boolean getFontItalic(){
        return isFontItalic;
    }
    @Override
    public void copyShape(Shape shape) {
        // Copies only the text and style flags; size and position stay unchanged.
        TextShape sh= (TextShape) shape;
        this.mText = sh.getText();
        this.isFontItalic=sh.getFontItalic();
        this.isFontWeight=sh.getFontWeight();
    }


    @Override
    public void onDraw(Canvas canvas, Matrix drawMatrix) {
        onDraw(canvas, drawMatrix, null);
    }


    @Override
    public void onDraw(Canvas canvas, Matrix drawMatrix, ShapeRegionInfo drawRegion) {
        // Null text draws nothing and leaves the bounds from the previous draw.
        if (mText == null) {
            return;
        }

        float[] values = new float[10];
        drawMatrix.getValues(values);
        float mScaleX = values[Matrix.MSCALE_X];
        float mScaleY = values[Matrix.MSCALE_Y];
        float mTransX = values[Matrix.MTRANS_X];
        float mTransY = values[Matrix.MTRANS_Y];
        //设置字体大小
        textPaint.setTextSize(textSize * values[Matrix.MSCALE_X]);
        //设置加粗
        textPaint.setFakeBoldText(isFontWeight);
        //设置斜体
        if (isFontItalic){
            Typeface font = Typeface.create(Typeface.DEFAULT,Typeface.ITALIC);
            textPaint.setTypeface(font);
        } else {
            textPaint.setTypeface(Typeface.DEFAULT);
        }
        // An unlimited width means lines break only at newline characters, never by wrapping.
        StaticLayout layout = new StaticLayout(
                mText, textPaint, Integer.MAX_VALUE, Layout.Alignment.ALIGN_NORMAL,
                1.0F, 0, false);
        canvas.save();

        float[] mTempPoints = new float[]{mSourcePoint.x, mSourcePoint.y};
        drawMatrix.mapPoints(mTempPoints);
        mPoints[0] = mTempPoints[0];
        mPoints[1] = mTempPoints[1];
        if (drawRegion != null) {
            // The clip is shifted by the matrix translation but not scaled.
            canvas.clipRect(drawRegion.left + mTransX,
                    drawRegion.top + mTransY,
                    drawRegion.right + mTransX, drawRegion.bottom + mTransY);
        }
        canvas.translate(mPoints[0], mPoints[1]);
        layout.draw(canvas);

        Rect bounds = new Rect();
        int boundsWidth = 0;
        // Because the layout width is unlimited, the visible width is the widest line measured on
        // its own. For lines "ab" and "abcd", width is the bounds width of "abcd".
        for (String line : mText.split("\n")) {
            textPaint.getTextBounds(line, 0, line.length(), bounds);
            boundsWidth = Math.max(boundsWidth, bounds.width());
        }
        width = boundsWidth;
        height = layout.getHeight();
        // Dividing by the scale gives the size in source coordinates: 200 px drawn at scale 2
        // gives minWidth 100.
        minWidth = boundsWidth / mScaleX;
        minHeight = layout.getHeight() / mScaleY;

        canvas.restore();
    }

    @Override
    public void appendPoint(PointF mEndPoint) {

    }

    @Override
    public ArrayList<PointF> getPoints() {
        return null;
    }

    @Override
    public boolean isInBoundary(float x, float y) {
        // Screen-space test with inclusive edges, using the position and size from the last draw.
        return mPoints[0] <= x && x <= (mPoints[0] + width) && y >= mPoints[1] && y <= (mPoints[1] +
                height);

    }

    @Override
    public void scaleShapeBy(int pointIndex, float deltaX, float deltaY, float scale, float angle, RectF
            barrierRect, boolean scalePPT) {

    }

    @Override
    public RectF getBoundary() {
        // Built in source coordinates from mSourcePoint and the unscaled sizes, unlike the
        // screen-space hit tests.
        RectF boundary = new RectF();
        boundary.left = mSourcePoint.x;
        boundary.bottom = mSourcePoint.y + minHeight;
        boundary.right = mSourcePoint.x + minWidth;
        boundary.top = mSourcePoint.y;
        return boundary;
    }

    @Override
    public void moveShapeBy(float deltaX, float deltaY) {
        mSourcePoint.x += deltaX;
        mSourcePoint.y += deltaY;
    }

    @Override
    public boolean isTouchShape(float viewX, float viewY) {
        return true;
    }
    public float getTextSize(){
        return textSize;
     }

    @Override
    public  boolean isBoundaryOverlap(RectF region) {
        // Two boxes are disjoint only if one lies fully to one side of the other; touching edges
        // still count as overlap.
        return !(region.right < mPoints[0] || region.bottom < mPoints[1] ||
                mPoints[0] + width < region.left ||
                mPoints[1] + height < region.top);
    }

    @Override
    public void setAngle(float angle) {
        rotateAngle = angle;
    }

    public float getTextWidth() {
        // Measures the whole string, newlines included, at the paint's current size, which after a
        // draw is the scaled size.
        return textPaint.measureText(mText);
    }

    @Override
    public boolean isValid() {
        return true;
    }

}
