package com.mt.paintings.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommonUtilsTest {

    @Test
    public void halfWidthCharactersCountOneHalfRoundedUp() {
        assertEquals(2, CommonUtils.calculateLength("abc"));
        assertEquals(2, CommonUtils.calculateLength("a中"));
        assertEquals(2, CommonUtils.calculateLength("中文"));
        // Only chars 1 to 126 are half width.
        assertEquals(2, CommonUtils.calculateLength("\u0000\u007f"));
        assertEquals(0, CommonUtils.calculateLength(""));
    }
}
