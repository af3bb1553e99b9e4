package com.mt.paintings.utilspaint;

/**
 * Two-value enum; the declaration order fixes each ordinal.
 */
public enum FillType {
    FILL,

    NO_FILL
}
