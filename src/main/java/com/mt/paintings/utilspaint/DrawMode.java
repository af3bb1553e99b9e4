/*
 * Drawing tools that ShapeObjectCreator maps to shape classes.
 */
package com.mt.paintings.utilspaint;

public enum DrawMode {
    PATH(1), CIRCLE(2), RECT(3), ROUND_RECT(4), ERASER(5);
    DrawMode(int code) {

    }
}
