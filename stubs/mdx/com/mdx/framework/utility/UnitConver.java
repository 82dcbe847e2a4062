// Stand-in for the com.mdx.framework library (UnitConver), written from the app's callers.
package com.mdx.framework.utility;

import java.text.DecimalFormat;

public class UnitConver {
	private static final String[] UNITS = {"B", "KB", "MB", "GB"};

	/** A byte count as text, for example "512B", "1.5KB", "20.25MB". */
	public static String getBytesSize(long bytes) {
		double size = bytes;
		int unit = 0;
		while (size >= 1024 && unit < UNITS.length - 1) {
			size /= 1024;
			unit++;
		}
		return new DecimalFormat("0.##").format(size) + UNITS[unit];
	}
}
