/*
 * Checks that lookups by display name ignore surrounding spaces and return null for unknown names,
 * including an upper-case English name.
 */
package com.torsavio.world.file.weatherhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class GridEnumTypeTest {

	@Test
	public void displayNameIsTrimmedAndUnknownGivesNull() {
		assertEquals("rainfall", GridEnumType.getFileName(" 定量降水格点预报 "));
		assertEquals(GridEnumType.SNOW, GridEnumType.getEnumByName("降雪落区绘制 "));
		assertNull(GridEnumType.getFileName("冰雹落区绘制"));
		assertNull(GridEnumType.getEnumByName("RAINFALL"));
	}
}
