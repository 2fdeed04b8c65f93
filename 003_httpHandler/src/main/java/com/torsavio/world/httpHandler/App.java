/*
 * Standalone entry point that only prints a fixed greeting to standard output.
 */
package com.torsavio.world.httpHandler;

public class App
{
    public static void main( String[] args )
    {
        System.out.println( "Hello World!" );
    }
}
