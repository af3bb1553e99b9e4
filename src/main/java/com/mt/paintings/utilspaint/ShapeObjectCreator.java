/*
 * Factory that builds a new shape object for a DrawMode, so each gesture gets its own instance. It
 * returns null for any mode that has no case.
 */
package com.mt.paintings.utilspaint;

public class ShapeObjectCreator {
    public static BasicShape getInstance(DrawMode mode){
        // A null mode throws NullPointerException here because switch dereferences the enum.
        switch (mode){
            case PATH:
                return new PathShape();
            case CIRCLE:
                return new CircleShape();
            case RECT:
                return new RectShape();
            case ROUND_RECT:
                return new RoundRectShape();
            case ERASER:
                return new EraserShape();
            default:
                return null;
        }
    }
}
