// Stand-in for the Baidu map SDK: a point of interest; this map has no base layer, so none is tapped.
package com.baidu.mapapi.map;

public class MapPoi {
}
