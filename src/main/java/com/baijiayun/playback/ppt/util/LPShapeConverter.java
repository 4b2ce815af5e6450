/*
 * Converts whiteboard shapes between a serialised model, where positions, sizes and doodle points
 * are ratio strings of the drawing area, and drawable shape objects placed in pixels.
 * getShapeFromModel multiplies each ratio by the container width or height, adds the border
 * offset, and builds a Paint from the model's colour, alpha and line width. getModelFromShape goes
 * the other way, subtracting the border, dividing by the container size and writing colours as
 * hex. Both take the container size and border as arguments, so a round trip lines up only when
 * the caller passes the same values to each.
 */
package com.baijiayun.playback.ppt.util;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextUtils;

import com.baijiayun.playback.bean.models.LPShapeModel;
import com.baijiayun.playback.context.PBConstants;
import com.baijiayun.playback.ppt.shape.ArrowShape;
import com.baijiayun.playback.ppt.shape.DoodleShape;
import com.baijiayun.playback.ppt.shape.OvalShape;
import com.baijiayun.playback.ppt.shape.PointShape;
import com.baijiayun.playback.ppt.shape.RectShape;
import com.baijiayun.playback.ppt.shape.ShapeItem;
import com.baijiayun.playback.ppt.shape.TextShape;
import com.baijiayun.playback.util.LPJsonUtils;
import com.baijiayun.playback.util.PBJsonUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The lint suppression covers the String.format call in getColorHex, which passes no Locale.
 */
@SuppressLint("DefaultLocale")
public class LPShapeConverter {

    /**
     * Builds a drawable shape scaled to a containerWidth by containerHeight pixel area, shifted by
     * xBorder and yBorder. Returns null for a null model, name or number, for a Doodle or Arrow
     * with empty x or y, and for a type with no case below. Any exception while parsing is printed
     * and swallowed, so a shape constructed before the failure is still returned, only partly
     * configured.
     */
    public static ShapeItem getShapeFromModel(LPShapeModel model, int containerWidth, int containerHeight, int xBorder, int yBorder) {

        if (model == null || model.name == null || model.number == null) {
            return null;
        }

        ShapeItem shapeItem = null;
        // One Paint serves as the stroke, text or point paint depending on the case; fill paints,
        // where used, are separate objects.
        Paint paint = new Paint();

        try {
            switch (model.name) {
                case Doodle:
                    // Returning early here avoids parsing an empty coordinate, which would throw
                    // and be caught by the outer handler.
                    if (TextUtils.isEmpty(model.x) || TextUtils.isEmpty(model.y)) {
                        return null;
                    }
                    paint.setAntiAlias(true);
                    paint.setDither(true);
                    final Paint fillPaint;
                    // Closed doodles may get a second paint for filling the enclosed area; open
                    // doodles are stroked only.
                    if (model.autoClosePath) {
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(Float.parseFloat(model.lineWidth));
                        try {
                            // An empty strokeStyle keeps the Paint's default colour, while an
                            // unparseable one falls back to fully transparent.
                            if (!TextUtils.isEmpty(model.strokeStyle)) {
                                paint.setColor(Color.parseColor(model.strokeStyle));
                            }
                        } catch (IllegalArgumentException e) {
                            paint.setColor(Color.parseColor("#00000000"));
                            e.printStackTrace();
                        }

                        if (model.strokeAlpha != null) {
                            // strokeAlpha is a 0 to 1 fraction scaled to Paint's 0 to 255 range,
                            // so 0.5 gives 127 after truncation.
                            paint.setAlpha((int) (model.strokeAlpha * 255));
                        }
                        // A fillAlpha of zero means no fill paint is created at all.
                        if (model.fillAlpha != 0) {
                            fillPaint = new Paint();
                            fillPaint.setStyle(Paint.Style.FILL);
                            fillPaint.setStrokeWidth(Float.parseFloat(model.lineWidth));
                            fillPaint.setAntiAlias(true);
                            fillPaint.setDither(true);
                            fillPaint.setAlpha((int) (model.fillAlpha * 255));
                            // A bad fillStyle is not caught locally, so it ends the whole
                            // conversion in the outer catch while shapeItem is still null, and the
                            // method returns null.
                            fillPaint.setColor(Color.parseColor(model.fillStyle));
                        } else {
                            fillPaint = null;
                        }
                    } else {
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(Float.parseFloat(model.lineWidth));
                        try {
                            if (!TextUtils.isEmpty(model.strokeStyle)) {
                                paint.setColor(Color.parseColor(model.strokeStyle));
                            }
                        } catch (IllegalArgumentException e) {
                            paint.setColor(Color.parseColor("#00000000"));
                            e.printStackTrace();
                        }

                        if (model.strokeAlpha != null) {
                            paint.setAlpha((int) (model.strokeAlpha * 255));
                        }
                        fillPaint = null;
                    }
                    shapeItem = new DoodleShape(paint, fillPaint);
                    // Each position is ratio times container size, truncated, plus the border:
                    // with width 800, x "0.25" and xBorder 10 the shape sits at x 210.
                    shapeItem.setPosition(new Point((int) (containerWidth * Float.parseFloat(model.x)) + xBorder, (int) (containerHeight * Float.parseFloat(model.y)) + yBorder));
                    ((DoodleShape) shapeItem).autoClosePath = model.autoClosePath;
                    // Points are kept both as floats, for the smoothed path, and as truncated ints
                    // for setPoints.
                    ArrayList<PointF> points = new ArrayList<>();
                    ArrayList<Point> intPoints = new ArrayList<>();
                    // encodeType 2 marks points packed by PointsCodec; any other value is read as
                    // a JSON array of string ratio pairs.
                    if (model.encodeType == 2) {
                        for (PointF point : PointsCodec.decode(model.points)) {
                            PointF pointF = new PointF();
                            pointF.x = point.x * containerWidth + xBorder;
                            pointF.y = point.y * containerHeight + yBorder;
                            points.add(pointF);
                            intPoints.add(new Point((int) pointF.x, (int) pointF.y));
                        }
                    } else {

                        ArrayList<LPShapeModel.ShapePoint> pointsFs = null;
                        // A malformed point list is printed and swallowed here, so the doodle
                        // keeps whatever points were converted before the error, possibly none.
                        try {
                            Type type = new TypeToken<ArrayList<LPShapeModel.ShapePoint>>() {
                            }.getType();
                            pointsFs = PBJsonUtils.gson.fromJson(model.points, type);
                            for (LPShapeModel.ShapePoint point : pointsFs) {
                                PointF pointF = new PointF();
                                pointF.x = Float.parseFloat(point.x) * containerWidth + xBorder;
                                pointF.y = Float.parseFloat(point.y) * containerHeight + yBorder;
                                points.add(pointF);
                                intPoints.add(new Point((int) pointF.x, (int) pointF.y));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ((DoodleShape) shapeItem).setPoints(intPoints);
                    ((DoodleShape) shapeItem).setSmoothPoints(points, model.smooth);
                    break;
                case Rect:
                    paint.setAntiAlias(true);
                    paint.setDither(true);
                    if (model.strokeAlpha != null) {
                        paint.setAlpha(0);
                    }
                    paint.setStrokeWidth(Float.parseFloat(model.lineWidth));
                    try {
                        paint.setColor(Color.parseColor(model.strokeStyle));
                    } catch (IllegalArgumentException e) {
                        paint.setColor(Color.parseColor("#00000000"));
                        e.printStackTrace();
                    }
                    // The rectangle receives the raw fillStyle string and fillAlpha instead of a
                    // prepared fill Paint.
                    shapeItem = new RectShape(paint, Float.parseFloat(model.lineWidth), model.fillStyle, model.fillAlpha);
                    // Only the position gets the border offset; the width and height set next are
                    // plain ratios of the container size.
                    shapeItem.setPosition(new Point((int) (containerWidth * Float.parseFloat(model.x)) + xBorder, (int) (containerHeight * Float.parseFloat(model.y)) + yBorder));
                    ((RectShape) shapeItem).setWidth((int) (Float.parseFloat(model.width) * containerWidth));
                    ((RectShape) shapeItem).setHeight((int) (Float.parseFloat(model.height) * containerHeight));
                    break;
                case Point:
                    paint.setAntiAlias(true);
                    paint.setDither(true);
                    // Points are always drawn red; none of the model's colour fields are read for
                    // this type.
                    paint.setColor(Color.RED);
                    shapeItem = new PointShape(paint);
                    shapeItem.setPosition(new Point((int) (containerWidth * Float.parseFloat(model.x)) + xBorder, (int) (containerHeight * Float.parseFloat(model.y)) + yBorder));
                    break;
                case Oval:
                    paint.setAntiAlias(true);
                    paint.setDither(true);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(Float.parseFloat(model.lineWidth));
                    try {
                        if (!TextUtils.isEmpty(model.strokeStyle)) {
                            paint.setColor(Color.parseColor(model.strokeStyle));
                        }
                    } catch (IllegalArgumentException e) {
                        paint.setColor(Color.parseColor("#00000000"));
                        e.printStackTrace();
                    }
                    Paint fillOvalPaint = null;
                    // Same rule as for closed doodles: zero fillAlpha means no fill paint, and a
                    // bad fillStyle aborts through the outer catch.
                    if (model.fillAlpha != 0) {
                        fillOvalPaint = new Paint();
                        fillOvalPaint.setAntiAlias(true);
                        fillOvalPaint.setDither(true);
                        fillOvalPaint.setAlpha((int) (model.fillAlpha * 255));
                        fillOvalPaint.setStyle(Paint.Style.FILL);
                        fillOvalPaint.setColor(Color.parseColor(model.fillStyle));
                    }

                    shapeItem = new OvalShape(paint, fillOvalPaint, Float.valueOf(model.lineWidth));
                    shapeItem.setPosition(new Point((int) (containerWidth * Float.parseFloat(model.x)) + xBorder, (int) (containerHeight * Float.parseFloat(model.y)) + yBorder));
                    ((OvalShape) shapeItem).width = (int) (Float.parseFloat(model.width) * containerWidth);
                    ((OvalShape) shapeItem).height = (int) (Float.parseFloat(model.height) * containerHeight);
                    break;
                case Arrow:
                    if (TextUtils.isEmpty(model.x) || TextUtils.isEmpty(model.y)) {
                        return null;
                    }
                    paint.setAntiAlias(true);
                    paint.setDither(true);
                    // Arrow thickness is a ratio of container width, so 0.005 on an 800 px
                    // container gives a 4 px stroke; the arrow colour comes from fillStyle rather
                    // than strokeStyle.
                    paint.setStrokeWidth(Float.parseFloat(model.thickness) * containerWidth);
                    try {
                        paint.setColor(Color.parseColor(model.fillStyle));
                    } catch (IllegalArgumentException e) {
                        paint.setColor(Color.parseColor("#00000000"));
                        e.printStackTrace();
                    }
                    shapeItem = new ArrowShape(paint);

                    // The end point is mapped like the start, with border offsets, and updateEnds
                    // runs only after both end coordinates are set.
                    shapeItem.setPosition(new Point((int) (containerWidth * Float.parseFloat(model.x)) + xBorder, (int) (containerHeight * Float.parseFloat(model.y)) + yBorder));
                    ((ArrowShape) shapeItem).setEndX((int) (containerWidth * Float.parseFloat(model.endX)) + xBorder);
                    ((ArrowShape) shapeItem).setEndY((int) (containerHeight * Float.parseFloat(model.endY)) + yBorder);
                    ((ArrowShape) shapeItem).updateEnds();
                    break;
                case Text:
                    paint.setAntiAlias(true);
                    paint.setDither(true);
                    // Text size scales with container width alone, so a fontSize of 0.02 on an 800
                    // px container gives 16 px.
                    paint.setTextSize(Float.parseFloat(model.fontSize) * containerWidth);

                    try {
                        paint.setColor(Color.parseColor(model.fillStyle));
                    } catch (IllegalArgumentException e) {
                        paint.setColor(Color.parseColor("#00000000"));
                        e.printStackTrace();
                    }
                    shapeItem = new TextShape(paint);
                    shapeItem.setPosition(new Point((int) (containerWidth * Float.parseFloat(model.x)) + xBorder, (int) (containerHeight * Float.parseFloat(model.y)) + yBorder));
                    ((TextShape) shapeItem).setText(model.text);
                    break;
                // Types without a case leave shapeItem null, so the method returns null.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // id and number are copied only onto a shape that was actually created; number was already
        // checked non-null at entry.
        if (shapeItem != null) {
            shapeItem.id = model.id;
            shapeItem.number = model.number;
        }

        return shapeItem;
    }

    /**
     * Reverse of getShapeFromModel, and shapeItem must be non-null. Positions and sizes become
     * ratio strings with four decimals; positions lose the border offset that decoding adds.
     */
    public static LPShapeModel getModelFromShape(ShapeItem shapeItem, int containerWidth, int containerHeight, int xBorder, int yBorder, int encodeType) {
        LPShapeModel shapeModel = new LPShapeModel();

        shapeModel.id = shapeItem.id;
        shapeModel.number = shapeItem.number;

        shapeModel.x = getFormattedRatio(shapeItem.getPosition().x - xBorder, containerWidth);
        shapeModel.y = getFormattedRatio(shapeItem.getPosition().y - yBorder, containerHeight);
        // Stroke width is truncated to whole pixels and written as an absolute value, not a ratio,
        // so 2.7 becomes "2".
        shapeModel.lineWidth = String.valueOf((int) shapeItem.getPaint().getStrokeWidth());
        // The colour's alpha byte is dropped here, and strokeAlpha is fixed at 1 instead.
        shapeModel.strokeStyle = getColorHex(shapeItem.getPaint().getColor());

        shapeModel.strokeAlpha = 1.0f;

        // Only rectangles, doodles and arrows get a name; any other shape, such as an OvalShape or
        // TextShape, leaves name null, which getShapeFromModel rejects.
        if (shapeItem instanceof RectShape) {
            shapeModel.name = PBConstants.ShapeType.Rect;

            shapeModel.width = getFormattedRatio(((RectShape) shapeItem).getWidth(), containerWidth);
            shapeModel.height = getFormattedRatio(((RectShape) shapeItem).getHeight(), containerHeight);

        } else if (shapeItem instanceof DoodleShape) {
            shapeModel.name = PBConstants.ShapeType.Doodle;
            // Smoothing is always switched on for written doodles, whatever the shape held.
            shapeModel.smooth = true;
            ArrayList<Point> points = ((DoodleShape) shapeItem).getPoints();
            // 0 selects the compact codec encoding (type 2), anything else plain JSON points (type 0)
            if (encodeType == 0) {
                ArrayList<PointF> pointFList = new ArrayList<>();
                for (Point point : points) {
                    // Codec points stay as unrounded float ratios, whereas the JSON branch below
                    // rounds each coordinate to four decimals.
                    pointFList.add(new PointF((float) (point.x - xBorder) / containerWidth, (float) (point.y - yBorder) / containerHeight));
                }
                shapeModel.encodeType = 2;
                shapeModel.points = PointsCodec.encode(pointFList);
            } else {
                ArrayList<LPShapeModel.ShapePoint> shapePoints = new ArrayList<>();
                for (Point point : points) {
                    shapePoints.add(new LPShapeModel.ShapePoint(getFormattedRatio(point.x - xBorder, containerWidth), getFormattedRatio(point.y - yBorder, containerHeight)));
                }
                shapeModel.encodeType = 0;
                shapeModel.points = LPJsonUtils.gson.toJson(shapePoints);
            }

        } else if (shapeItem instanceof ArrowShape) {
            shapeModel.name = PBConstants.ShapeType.Arrow;
            ArrowShape arrowShape = (ArrowShape) shapeItem;
            shapeModel.endX = getFormattedRatio(arrowShape.getEndX() - xBorder, containerWidth);
            shapeModel.endY = getFormattedRatio(arrowShape.getEndY() - yBorder, containerHeight);
            // The arrow colour also goes into fillStyle because getShapeFromModel reads an arrow's
            // colour from there.
            shapeModel.fillStyle = getColorHex(shapeItem.getPaint().getColor());

            // Thickness returns to a ratio of container width from the truncated stroke width, so
            // a 4 px stroke on 800 px gives "0.0050".
            shapeModel.thickness = getFormattedRatio((int) shapeItem.getPaint().getStrokeWidth(), containerWidth);
        }

        return shapeModel;
    }

    /**
     * For example, 200 over 800 gives "0.2500". Formatting uses Locale.US, so the decimal point is
     * the one Float.parseFloat reads. A zero size gives "NaN" or a signed "Infinity".
     */
    private static String getFormattedRatio(int value, int size) {
        return String.format(Locale.US, "%.4f", ((float) value) / size);
    }

    private static String getColorHex(int color) {
        // Only the colour bytes are written, as six digits, so 0xFFFF0000 gives "#ff0000".
        return "#" + String.format("%06x", color & 0xFFFFFF);
    }

}
