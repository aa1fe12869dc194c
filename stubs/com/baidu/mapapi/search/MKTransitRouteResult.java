/*
 * Stand-in for the Baidu map SDK 2.x search result com.baidu.mapapi.search.MKTransitRouteResult. The app handles
 * no such search, so it holds nothing.
 */
package com.baidu.mapapi.search;

public class MKTransitRouteResult {
}
