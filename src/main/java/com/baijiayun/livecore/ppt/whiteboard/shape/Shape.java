/*
 * Abstract base of the whiteboard shapes. It holds the shared paint, a start point and a rotation
 * angle. It declares what each subclass must supply: drawing through a matrix, collecting points,
 * hit-testing, moving, scaling, overlap checks and a validity test.
 */
package com.baijiayun.livecore.ppt.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Base of the whiteboard shapes: the paint, the start point in source (document) coordinates and
 * the rotation; each shape draws, hit-tests, moves and scales itself.
 */
public abstract class Shape {

    /**
     * Stored by reference as given, not copied, so changes made to this Paint elsewhere show on
     * the next draw.
     */
    protected Paint mPaint;
    protected PointF mSourcePoint = new PointF();
    /**
     * Package-visible and protected; subclasses update it through setAngle.
     */
    protected float rotateAngle;

    public Shape(Paint paint) {
        this.mPaint = paint;
    }

    public abstract void copyShape(Shape shape);

    public abstract void onDraw(Canvas canvas, Matrix drawMatrix);

    /**
     * Variant that also receives a ShapeRegionInfo bounding where the shape is drawn.
     */
    public abstract void onDraw(Canvas canvas, Matrix drawMatrix, ShapeRegionInfo drawRegion);

    public abstract void appendPoint(PointF point);

    public abstract ArrayList<PointF> getPoints();

    public abstract boolean isInBoundary(float x, float y);

    /**
     * Receives the index of the point being dragged, the deltas, a scale and an angle, plus a
     * barrier rectangle and a flag for scaling with the slide.
     */
    public abstract void scaleShapeBy(int pointIndex, float deltaX, float deltaY, float scale, float angle,
                                      RectF barrierRect, boolean scalePPT);

    public abstract RectF getBoundary();

    public abstract void moveShapeBy(float deltaX, float deltaY);

    public abstract boolean isTouchShape(float viewX, float viewY);

    public abstract boolean isBoundaryOverlap(RectF region);

    public abstract void setAngle(float angle);

    public abstract boolean isValid();
}
