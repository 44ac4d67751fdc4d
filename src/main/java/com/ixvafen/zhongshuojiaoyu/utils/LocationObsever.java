/*
 * Callback type through which LocationUtil reports a status code and optional position text.
 */
package com.ixvafen.zhongshuojiaoyu.utils;

/**
 * 定位结果的观察者，由 LocationUtil 回调。arg 的取值：
 * 0 没有可用的定位方式；3 GPS 定位成功；4 定位方式被关闭；6 网络定位成功；8 没有定位权限。
 * 3 与 6 时 des 为 "纬度,经度"，其余时 des 为 null。
 */
public abstract class LocationObsever {

	public abstract void notifyChange(int arg, String des);
}
