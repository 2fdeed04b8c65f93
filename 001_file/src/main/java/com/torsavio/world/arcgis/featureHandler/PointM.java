/*
 * Mutable plane point holding x and y as public doubles.
 */
package com.torsavio.world.arcgis.featureHandler;

/**
 * 平面点，x为经度，y为纬度
 */
public class PointM {
	public double x, y;

	public PointM(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
