/*
 * Stand-in for the Baidu map SDK 2.x com.baidu.mapapi.map.Overlay: what MapView.getOverlays() holds.
 */
package com.baidu.mapapi.map;

public class Overlay {
}
