/*
 * Shared static settings: a zoom ceiling, a weight limit and an opaque ARGB dot color.
 */
package com.soltaria;

public class Constants {
    public static float maxZoomLevel = 4f;
    public static int weightLimit = 5500;
    public static int dotColor = 0xFF0077CC;
}
