/*
 * Integer constants naming drawing portions; PathShape inherits them.
 */
package com.mt.paintings.utilspaint;

public interface PortionType {
     int DSPath = 0;
     int DSSquare = 1;
     int DSCircle = 2;
}
