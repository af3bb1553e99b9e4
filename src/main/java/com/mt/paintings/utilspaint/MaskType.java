package com.mt.paintings.utilspaint;

public enum MaskType {
    /**
     * Each type value equals its ordinal, from 0 to 4.
     */
    BlurTypeNormal(0), BlurTypeOuter(1), BlurTypeSolid(2), EmbossMaskType(3), NONE(4);

    int type;

    MaskType(int t) {
        type = t;
    }
}
