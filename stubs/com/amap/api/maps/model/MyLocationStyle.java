// Stand-in for the AMap my-location marker style (renderer not rebuilt): the app only creates and hands it on.
package com.amap.api.maps.model;

public class MyLocationStyle {
}
