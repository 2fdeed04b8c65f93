/*
 * Checks inverse-distance interpolation of target values from source points, including the
 * distance cutoff.
 */
package com.torsavio.world.file.idwhandler;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

public class IDWAlgoTest {

	private static Point point(double x, double y, double z) {
		Point pt = new Point();
		pt.x = x;
		pt.y = y;
		pt.z = z;
		return pt;
	}

	@Test
	public void weightsByInverseSquareDistanceWithinThreshold() {
		Vector<Point> source = new Vector<Point>();
		source.add(point(1, 0, 10));
		source.add(point(0, 2, 20));
		Vector<Point> target = new Vector<Point>();
		target.add(point(0, 0, -9999));
		target.add(point(0, 2, -9999));

		// With Double.MAX_VALUE as the threshold, every source counts.
		IDWAlgo.interpolation(source, target, Double.MAX_VALUE);
		// Distances 1 and 2 give weights 1 and 1/4, so (10 + 20·0.25) / 1.25 = 12. A target
		// sitting on a source takes that source's value.
		assertEquals(12, target.get(0).z, 1e-9);
		assertEquals(20, target.get(1).z, 1e-9);

		// the source at distance 2 lies on the threshold and does not count
		IDWAlgo.interpolation(source, target, 2);
		assertEquals(10, target.get(0).z, 1e-9);
	}
}
