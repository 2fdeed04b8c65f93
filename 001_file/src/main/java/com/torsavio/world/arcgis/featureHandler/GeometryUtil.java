/*
 * Decides whether a point lies inside a polygon by counting how many edges a rightward ray from
 * the point crosses.
 */
package com.torsavio.world.arcgis.featureHandler;

import java.util.List;

public class GeometryUtil {

	/**
	 * 射线法判断点是否在多边形内：从点向右的射线与各边相交奇数次即在内部
	 */
	public static boolean InsidePolygon(List<PointM> polygon, PointM point) {
		boolean inside = false;
		for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
			PointM a = polygon.get(i);
			PointM b = polygon.get(j);
			// The division runs only when the edge straddles point.y, so b.y never equals a.y
			// there.
			if ((a.y > point.y) != (b.y > point.y)
					&& point.x < (b.x - a.x) * (point.y - a.y) / (b.y - a.y) + a.x) {
				inside = !inside;
			}
		}
		return inside;
	}
}
