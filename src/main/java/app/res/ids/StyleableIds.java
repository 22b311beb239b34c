/*
 * Holds five constant int tables, of two to twelve entries each, as static fields of an abstract
 * class. Each table lists its values in ascending order, and 16843173 appears in both themeAttrs
 * and buttonAttrs.
 */
package app.res.ids;

public abstract class StyleableIds {
	
	public static final int[] themeAttrs = new int[] {
		16843173,
		16843551,
		16844359,
		2130968631,
		2130969242
	};
	
	public static final int[] dialogAttrs = new int[] {
		2130969131,
		2130969132,
		2130969133,
		2130969134,
		2130969135,
		2130969136,
		2130969137
	};
	
	public static final int[] listAttrs = new int[] {
		16844082,
		16844083,
		16844095,
		16844143,
		16844144,
		2130969129,
		2130969138,
		2130969139,
		2130969140,
		2130969920
	};
	
	public static final int[] textAttrs = new int[] {
		16843165,
		16843166,
		16843169,
		16843170,
		16843171,
		16843172,
		16843265,
		16843275,
		16844048,
		16844049,
		16844050,
		16844051
	};
	
	public static final int[] buttonAttrs = new int[] {
		16843173,
		16844052
	};
}
