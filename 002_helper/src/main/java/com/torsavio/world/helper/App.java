/*
 * Entry point that only prints a greeting line to standard output.
 */
package com.torsavio.world.helper;

public class App {
	public static void main(String[] args) {
		System.out.println("Hello World!");
	}

}
