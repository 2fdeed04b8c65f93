/*
 * Checks string lookup in ListUtil and the default fallback of SysConstants.
 */
package com.torsavio.world.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class HelperTest {

	@Test
	public void listUtilFindsEqualString() {
		List<String> codes = Arrays.asList("640100", "640200");
		// A distinct String instance forces the lookup to match by equals, not by identity.
		assertTrue(ListUtil.isExist(codes, new String("640200")));
		assertFalse(ListUtil.isExist(codes, "640300"));
	}

	@Test
	public void missingConstantGivesDefault() {
		assertEquals("默认", SysConstants.getConstant("no.such.key", "默认"));
	}
}
