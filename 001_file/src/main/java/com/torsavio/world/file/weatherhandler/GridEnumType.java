/*
 * Maps each Chinese display name of a forecast grid type to a short name, which the grid writer
 * and reader use as the sub-directory for that type. Both lookups trim the given name, which must
 * not be null, compare it exactly and return null when no constant matches.
 */
package com.torsavio.world.file.weatherhandler;

public enum GridEnumType {
		RAINFALL("定量降水格点预报", "rainfall"),
		RAIN("降雨落区绘制", "rain"), SNOW("降雪落区绘制","snow"), SAND("沙尘落区绘制","sand"), FOG("浓雾落区绘制","fog"),
		CONVERCTION("强对流天气绘制","converction"), RIVER("高温落区绘制","hot");

	private GridEnumType(String name, String fname) {
		this.name = name;
		this.fileName = fname;
	}

	private String name;
	private String fileName;

	/**
	 * Returns the short directory name for a display name, or null for an unknown name.
	 */
	public static String getFileName(String name) {
		for (GridEnumType c : GridEnumType.values()) {
			if (c.getName().equals(name.trim())) {
				return c.getFileName();
			}
		}
		return null;
	}

	public static GridEnumType getEnumByName(String name) {
		for (GridEnumType c : GridEnumType.values()) {
			if (c.getName().equals(name.trim())) {
				return c;
			}
		}
		return null;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(String name) {
		this.fileName = name;
	}

}
