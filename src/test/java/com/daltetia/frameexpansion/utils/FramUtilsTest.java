/*
 * Checks that generateTime turns milliseconds into zero-padded minutes and seconds, drops the
 * leftover milliseconds and lets minutes run past two digits.
 */
package com.daltetia.frameexpansion.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FramUtilsTest {
    @Test
    public void generateTimeFormatsMinutesAndSeconds() {
        assertEquals("00:00", FramUtils.generateTime(0));
        assertEquals("00:59", FramUtils.generateTime(59999));
        assertEquals("01:15", FramUtils.generateTime(75000));
        assertEquals("100:00", FramUtils.generateTime(6000000));
    }
}
