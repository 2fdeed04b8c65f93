/*
 * Mutable point with x and y coordinates, a z value and an id.
 */
package com.torsavio.world.file.idwhandler;

public class Point {
	public double x,y,z;
	public int id;
}
