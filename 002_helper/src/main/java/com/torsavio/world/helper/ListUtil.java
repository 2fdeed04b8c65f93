package com.torsavio.world.helper;

import java.util.List;

public class ListUtil {

	/**
	 * Calling equals on a null element throws, so the list must hold no nulls.
	 */
	public static Boolean isExist(List<String> orignal,String strcomper){
		for (String str:orignal){
			if (str.equals(strcomper)){
				return true;
			}
		}
		return false;
	}
}
