/*
 * Holds fixed integer id arrays plus int positions into them; nothing here computes anything, so
 * all behaviour comes from callers pairing an array with one of its index constants. The suffix
 * numbers tie each index to one array, but the same index values recur across arrays, so pairing
 * an index with the wrong array still compiles and reads a different slot. The index constants are
 * compile-time constants, copied into any code that uses them, so changing one means rebuilding
 * its users. The arrays are single shared objects, so writing into an element changes it for every
 * reader; there is no other state and no required call order.
 */
package app.resource;

// Tableaux d'identifiants d'attributs et positions de chaque attribut
// dans son tableau (ATTR_SET_n_INDEX_i est la position i dans ATTR_SET_n).
public final class ResourceIds {
	/**
	 * ATTR_SET_24 has 24 entries (positions 0 to 23), and ATTR_SET_24[15] is 2130903871. Its index
	 * constants name positions 0 to 21 and 23, but none names position 22 (2130904182), so a
	 * caller wanting that slot has to use a literal index.
	 */
	public static final int ATTR_SET_24_INDEX_15 = 15;
	/**
	 * ATTR_SET_30 has 42 entries (0 to 41), so 39 selects 2130904197. Its constants name positions
	 * 0, 1 and 3 to 41; none names position 2, which holds 16842904.
	 */
	public static final int ATTR_SET_30_INDEX_39 = 39;
	/**
	 * Shares the value 4 with ATTR_SET_89_INDEX_4 on the next line and with ATTR_SET_118_INDEX_4,
	 * yet ATTR_SET_77[4] is 2130903446, ATTR_SET_89[4] is 2130904419 and ATTR_SET_118[4] is
	 * 2130903161, which is why each index must stay with its own array.
	 */
	public static final int ATTR_SET_77_INDEX_4 = 4;
	public static final int ATTR_SET_89_INDEX_4 = 4;
	/**
	 * ATTR_SET_118 has 8 entries, but only positions 2 to 6 get constants; position 2 holds
	 * 16843840 and position 6 holds 2130904174.
	 */
	public static final int ATTR_SET_118_INDEX_2 = 2;
	/**
	 * ATTR_SET_130 climbs by one from 2130904284 at position 0 to 2130904305 at position 21, then
	 * skips 2130904306 and 2130904309. So an index can't be found by subtracting the first id:
	 * 2130904310 minus 2130904284 gives 26, but 2130904310 sits at position 24, the value named
	 * here.
	 */
	public static final int ATTR_SET_130_INDEX_24 = 24;
	/**
	 * ATTR_SET_133 has 74 entries (0 to 73); position 32 holds 2130903516. Its constants run 0 to
	 * 61 and then 64 to 73.
	 */
	public static final int ATTR_SET_133_INDEX_32 = 32;
	public static final int ATTR_SET_24_INDEX_16 = 16;
	public static final int ATTR_SET_30_INDEX_40 = 40;
	public static final int ATTR_SET_77_INDEX_5 = 5;
	public static final int ATTR_SET_118_INDEX_3 = 3;
	public static final int ATTR_SET_130_INDEX_25 = 25;
	public static final int ATTR_SET_133_INDEX_33 = 33;
	public static final int ATTR_SET_24_INDEX_17 = 17;
	public static final int ATTR_SET_30_INDEX_41 = 41;
	/**
	 * ATTR_SET_77 has 11 entries and its constants skip positions 0 and 6, which hold 16843277 and
	 * 2130904010; those two slots are reachable only by literal index.
	 */
	public static final int ATTR_SET_77_INDEX_7 = 7;
	public static final int ATTR_SET_118_INDEX_4 = 4;
	public static final int ATTR_SET_130_INDEX_26 = 26;
	public static final int ATTR_SET_133_INDEX_34 = 34;
	public static final int ATTR_SET_24_INDEX_18 = 18;
	public static final int ATTR_SET_77_INDEX_8 = 8;
	public static final int ATTR_SET_118_INDEX_5 = 5;
	public static final int ATTR_SET_133_INDEX_35 = 35;
	public static final int ATTR_SET_24_INDEX_19 = 19;
	/**
	 * ATTR_SET_31 has 7 entries, all named by constants 0 to 6; position 0 holds 2130903239.
	 */
	public static final int ATTR_SET_31_INDEX_0 = 0;
	public static final int ATTR_SET_77_INDEX_9 = 9;
	public static final int ATTR_SET_118_INDEX_6 = 6;
	/**
	 * ATTR_SET_131 has 16 entries. Its constants name 0 to 10, 12 and 14 only, so positions 11, 13
	 * and 15 (16844165, 2130903619, 2130904375) have no name.
	 */
	public static final int ATTR_SET_131_INDEX_0 = 0;
	public static final int ATTR_SET_133_INDEX_36 = 36;
	public static final int ATTR_SET_24_INDEX_20 = 20;
	public static final int ATTR_SET_31_INDEX_1 = 1;
	public static final int ATTR_SET_77_INDEX_10 = 10;
	public static final int ATTR_SET_131_INDEX_1 = 1;
	public static final int ATTR_SET_133_INDEX_37 = 37;
	/**
	 * ATTR_SET_20 has 27 entries and every position 0 to 26 has a constant; position 0 holds
	 * 2130903115 and position 26 holds 2130904487.
	 */
	public static final int ATTR_SET_20_INDEX_0 = 0;
	public static final int ATTR_SET_24_INDEX_21 = 21;
	public static final int ATTR_SET_31_INDEX_2 = 2;
	public static final int ATTR_SET_131_INDEX_2 = 2;
	public static final int ATTR_SET_133_INDEX_38 = 38;
	public static final int ATTR_SET_20_INDEX_1 = 1;
	public static final int ATTR_SET_24_INDEX_23 = 23;
	public static final int ATTR_SET_31_INDEX_3 = 3;
	/**
	 * ATTR_SET_78 has 10 entries, all named by constants 0 to 9; position 0 holds 16843191.
	 */
	public static final int ATTR_SET_78_INDEX_0 = 0;
	public static final int ATTR_SET_131_INDEX_3 = 3;
	public static final int ATTR_SET_133_INDEX_39 = 39;
	public static final int ATTR_SET_20_INDEX_2 = 2;
	public static final int ATTR_SET_31_INDEX_4 = 4;
	public static final int ATTR_SET_78_INDEX_1 = 1;
	/**
	 * ATTR_SET_121 has 10 entries, all named. Its position 4 holds 2130903136, the same id that
	 * sits at position 3 in both ATTR_SET_24 and ATTR_SET_118, so one id can need a different
	 * index in each array.
	 */
	public static final int ATTR_SET_121_INDEX_0 = 0;
	public static final int ATTR_SET_131_INDEX_4 = 4;
	public static final int ATTR_SET_133_INDEX_40 = 40;
	public static final int ATTR_SET_20_INDEX_3 = 3;
	public static final int ATTR_SET_31_INDEX_5 = 5;
	public static final int ATTR_SET_78_INDEX_2 = 2;
	public static final int ATTR_SET_121_INDEX_1 = 1;
	public static final int ATTR_SET_131_INDEX_5 = 5;
	public static final int ATTR_SET_133_INDEX_41 = 41;
	public static final int ATTR_SET_20_INDEX_4 = 4;
	public static final int ATTR_SET_31_INDEX_6 = 6;
	public static final int ATTR_SET_78_INDEX_3 = 3;
	public static final int ATTR_SET_121_INDEX_2 = 2;
	public static final int ATTR_SET_131_INDEX_6 = 6;
	public static final int ATTR_SET_133_INDEX_42 = 42;
	public static final int ATTR_SET_20_INDEX_5 = 5;
	public static final int ATTR_SET_78_INDEX_4 = 4;
	public static final int ATTR_SET_121_INDEX_3 = 3;
	public static final int ATTR_SET_131_INDEX_7 = 7;
	public static final int ATTR_SET_133_INDEX_43 = 43;
	public static final int ATTR_SET_20_INDEX_6 = 6;
	/**
	 * ATTR_SET_28 has 11 entries, but only position 0, holding 2130903221, gets a constant.
	 */
	public static final int ATTR_SET_28_INDEX_0 = 0;
	public static final int ATTR_SET_78_INDEX_5 = 5;
	public static final int ATTR_SET_121_INDEX_4 = 4;
	public static final int ATTR_SET_131_INDEX_8 = 8;
	public static final int ATTR_SET_133_INDEX_44 = 44;
	public static final int ATTR_SET_20_INDEX_7 = 7;
	/**
	 * ATTR_SET_33 has two entries, and both are named, by this constant and ATTR_SET_33_INDEX_1.
	 */
	public static final int ATTR_SET_33_INDEX_0 = 0;
	public static final int ATTR_SET_78_INDEX_6 = 6;
	public static final int ATTR_SET_121_INDEX_5 = 5;
	public static final int ATTR_SET_131_INDEX_9 = 9;
	public static final int ATTR_SET_133_INDEX_45 = 45;
	public static final int ATTR_SET_20_INDEX_8 = 8;
	public static final int ATTR_SET_33_INDEX_1 = 1;
	public static final int ATTR_SET_78_INDEX_7 = 7;
	public static final int ATTR_SET_121_INDEX_6 = 6;
	public static final int ATTR_SET_131_INDEX_10 = 10;
	public static final int ATTR_SET_133_INDEX_46 = 46;
	public static final int ATTR_SET_20_INDEX_9 = 9;
	public static final int ATTR_SET_30_INDEX_0 = 0;
	/**
	 * ATTR_SET_74 has 7 entries, all named by constants 0 to 6; position 0 holds 16843296.
	 */
	public static final int ATTR_SET_74_INDEX_0 = 0;
	public static final int ATTR_SET_78_INDEX_8 = 8;
	public static final int ATTR_SET_121_INDEX_7 = 7;
	/**
	 * Follows ATTR_SET_131_INDEX_10 directly, because position 11 of ATTR_SET_131 has no constant;
	 * position 12 holds 2130903610.
	 */
	public static final int ATTR_SET_131_INDEX_12 = 12;
	public static final int ATTR_SET_133_INDEX_47 = 47;
	public static final int ATTR_SET_20_INDEX_10 = 10;
	public static final int ATTR_SET_30_INDEX_1 = 1;
	/**
	 * ATTR_SET_34 has three entries, all named; position 1 holds 2130903901, the only entry of
	 * ATTR_SET_108.
	 */
	public static final int ATTR_SET_34_INDEX_0 = 0;
	public static final int ATTR_SET_74_INDEX_1 = 1;
	public static final int ATTR_SET_78_INDEX_9 = 9;
	public static final int ATTR_SET_121_INDEX_8 = 8;
	/**
	 * The last named position of ATTR_SET_131; ATTR_SET_131[14] is 2130904319, and position 15 has
	 * no constant.
	 */
	public static final int ATTR_SET_131_INDEX_14 = 14;
	public static final int ATTR_SET_133_INDEX_48 = 48;
	public static final int ATTR_SET_20_INDEX_11 = 11;
	public static final int ATTR_SET_30_INDEX_3 = 3;
	public static final int ATTR_SET_34_INDEX_1 = 1;
	public static final int ATTR_SET_74_INDEX_2 = 2;
	public static final int ATTR_SET_121_INDEX_9 = 9;
	public static final int ATTR_SET_133_INDEX_49 = 49;
	public static final int ATTR_SET_20_INDEX_12 = 12;
	public static final int ATTR_SET_30_INDEX_4 = 4;
	public static final int ATTR_SET_34_INDEX_2 = 2;
	public static final int ATTR_SET_74_INDEX_3 = 3;
	/**
	 * ATTR_SET_132 holds a single entry, so 0 is the only index that doesn't throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int ATTR_SET_132_INDEX_0 = 0;
	public static final int ATTR_SET_133_INDEX_50 = 50;
	public static final int ATTR_SET_20_INDEX_13 = 13;
	public static final int ATTR_SET_30_INDEX_5 = 5;
	public static final int ATTR_SET_74_INDEX_4 = 4;
	/**
	 * ATTR_SET_80 has 11 entries. Its constants name every position except 5, which holds
	 * 2130903211, so after ATTR_SET_80_INDEX_4 the next constant is ATTR_SET_80_INDEX_6.
	 */
	public static final int ATTR_SET_80_INDEX_0 = 0;
	public static final int ATTR_SET_133_INDEX_51 = 51;
	public static final int ATTR_SET_20_INDEX_14 = 14;
	public static final int ATTR_SET_30_INDEX_6 = 6;
	public static final int ATTR_SET_74_INDEX_5 = 5;
	public static final int ATTR_SET_80_INDEX_1 = 1;
	/**
	 * ATTR_SET_108 is the one-entry array holding 2130903901; index 0 is its only valid position.
	 */
	public static final int ATTR_SET_108_INDEX_0 = 0;
	public static final int ATTR_SET_133_INDEX_0 = 0;
	public static final int ATTR_SET_133_INDEX_52 = 52;
	public static final int ATTR_SET_20_INDEX_15 = 15;
	public static final int ATTR_SET_30_INDEX_7 = 7;
	public static final int ATTR_SET_74_INDEX_6 = 6;
	public static final int ATTR_SET_80_INDEX_2 = 2;
	public static final int ATTR_SET_133_INDEX_1 = 1;
	public static final int ATTR_SET_133_INDEX_53 = 53;
	public static final int ATTR_SET_20_INDEX_16 = 16;
	public static final int ATTR_SET_30_INDEX_8 = 8;
	public static final int ATTR_SET_80_INDEX_3 = 3;
	public static final int ATTR_SET_133_INDEX_2 = 2;
	public static final int ATTR_SET_133_INDEX_54 = 54;
	public static final int ATTR_SET_20_INDEX_17 = 17;
	public static final int ATTR_SET_30_INDEX_9 = 9;
	/**
	 * ATTR_SET_75 has 22 entries. Its constants name 0 to 16 and 19 to 21; positions 17 and 18,
	 * holding 2130904174 and 2130904182, have no name.
	 */
	public static final int ATTR_SET_75_INDEX_0 = 0;
	public static final int ATTR_SET_80_INDEX_4 = 4;
	public static final int ATTR_SET_133_INDEX_3 = 3;
	public static final int ATTR_SET_133_INDEX_55 = 55;
	public static final int ATTR_SET_20_INDEX_18 = 18;
	public static final int ATTR_SET_30_INDEX_10 = 10;
	public static final int ATTR_SET_75_INDEX_1 = 1;
	public static final int ATTR_SET_80_INDEX_6 = 6;
	/**
	 * ATTR_SET_111 has 12 entries, but only position 0, holding 16842948, gets a constant.
	 */
	public static final int ATTR_SET_111_INDEX_0 = 0;
	public static final int ATTR_SET_133_INDEX_4 = 4;
	public static final int ATTR_SET_133_INDEX_56 = 56;
	public static final int ATTR_SET_20_INDEX_19 = 19;
	public static final int ATTR_SET_30_INDEX_11 = 11;
	public static final int ATTR_SET_75_INDEX_2 = 2;
	public static final int ATTR_SET_80_INDEX_7 = 7;
	/**
	 * ATTR_SET_128 holds only 2130904484, the same id as ATTR_SET_80[10] and ATTR_SET_83[1].
	 */
	public static final int ATTR_SET_128_INDEX_0 = 0;
	public static final int ATTR_SET_133_INDEX_5 = 5;
	public static final int ATTR_SET_133_INDEX_57 = 57;
	public static final int ATTR_SET_20_INDEX_20 = 20;
	public static final int ATTR_SET_30_INDEX_12 = 12;
	public static final int ATTR_SET_75_INDEX_3 = 3;
	public static final int ATTR_SET_80_INDEX_8 = 8;
	public static final int ATTR_SET_133_INDEX_6 = 6;
	public static final int ATTR_SET_133_INDEX_58 = 58;
	public static final int ATTR_SET_20_INDEX_21 = 21;
	public static final int ATTR_SET_30_INDEX_13 = 13;
	public static final int ATTR_SET_75_INDEX_4 = 4;
	public static final int ATTR_SET_80_INDEX_9 = 9;
	/**
	 * ATTR_SET_113 holds one entry, 2130903166, so 0 is its only valid index.
	 */
	public static final int ATTR_SET_113_INDEX_0 = 0;
	public static final int ATTR_SET_133_INDEX_7 = 7;
	public static final int ATTR_SET_133_INDEX_59 = 59;
	public static final int ATTR_SET_20_INDEX_22 = 22;
	public static final int ATTR_SET_30_INDEX_14 = 14;
	public static final int ATTR_SET_75_INDEX_5 = 5;
	public static final int ATTR_SET_80_INDEX_10 = 10;
	public static final int ATTR_SET_130_INDEX_0 = 0;
	public static final int ATTR_SET_133_INDEX_8 = 8;
	public static final int ATTR_SET_133_INDEX_60 = 60;
	public static final int ATTR_SET_20_INDEX_23 = 23;
	public static final int ATTR_SET_30_INDEX_15 = 15;
	public static final int ATTR_SET_75_INDEX_6 = 6;
	public static final int ATTR_SET_130_INDEX_1 = 1;
	public static final int ATTR_SET_133_INDEX_9 = 9;
	public static final int ATTR_SET_133_INDEX_61 = 61;
	public static final int ATTR_SET_20_INDEX_24 = 24;
	public static final int ATTR_SET_30_INDEX_16 = 16;
	public static final int ATTR_SET_75_INDEX_7 = 7;
	public static final int ATTR_SET_130_INDEX_2 = 2;
	public static final int ATTR_SET_133_INDEX_10 = 10;
	/**
	 * Follows ATTR_SET_133_INDEX_61 directly; ATTR_SET_133[62] and [63] hold 2130904174 and
	 * 2130904182 and have no constants, and position 64 holds 2130904239.
	 */
	public static final int ATTR_SET_133_INDEX_64 = 64;
	public static final int ATTR_SET_20_INDEX_25 = 25;
	public static final int ATTR_SET_30_INDEX_17 = 17;
	public static final int ATTR_SET_75_INDEX_8 = 8;
	/**
	 * ATTR_SET_116 has 10 entries, all named by constants 0 to 9; position 0 holds 2130903408.
	 */
	public static final int ATTR_SET_116_INDEX_0 = 0;
	public static final int ATTR_SET_130_INDEX_3 = 3;
	public static final int ATTR_SET_133_INDEX_11 = 11;
	public static final int ATTR_SET_133_INDEX_65 = 65;
	public static final int ATTR_SET_20_INDEX_26 = 26;
	public static final int ATTR_SET_30_INDEX_18 = 18;
	public static final int ATTR_SET_75_INDEX_9 = 9;
	/**
	 * ATTR_SET_83 holds two entries, 2130903211 and 2130904484, and both positions are named.
	 */
	public static final int ATTR_SET_83_INDEX_0 = 0;
	public static final int ATTR_SET_116_INDEX_1 = 1;
	public static final int ATTR_SET_130_INDEX_4 = 4;
	public static final int ATTR_SET_133_INDEX_12 = 12;
	public static final int ATTR_SET_133_INDEX_66 = 66;
	public static final int ATTR_SET_30_INDEX_19 = 19;
	public static final int ATTR_SET_75_INDEX_10 = 10;
	public static final int ATTR_SET_83_INDEX_1 = 1;
	public static final int ATTR_SET_116_INDEX_2 = 2;
	public static final int ATTR_SET_130_INDEX_5 = 5;
	public static final int ATTR_SET_133_INDEX_13 = 13;
	public static final int ATTR_SET_133_INDEX_67 = 67;
	public static final int ATTR_SET_30_INDEX_20 = 20;
	/**
	 * ATTR_SET_49 has two entries, both named. Its first id, 2130903159, is also the only entry of
	 * ATTR_SET_51, so both arrays have that id at position 0.
	 */
	public static final int ATTR_SET_49_INDEX_0 = 0;
	public static final int ATTR_SET_75_INDEX_11 = 11;
	public static final int ATTR_SET_116_INDEX_3 = 3;
	public static final int ATTR_SET_130_INDEX_6 = 6;
	public static final int ATTR_SET_133_INDEX_14 = 14;
	public static final int ATTR_SET_133_INDEX_68 = 68;
	public static final int ATTR_SET_30_INDEX_21 = 21;
	public static final int ATTR_SET_49_INDEX_1 = 1;
	public static final int ATTR_SET_75_INDEX_12 = 12;
	/**
	 * ATTR_SET_84 holds only 2130904174 and 2130904182. The same pair sits at positions 21 and 22
	 * of ATTR_SET_24, 37 and 38 of ATTR_SET_30, 62 and 63 of ATTR_SET_133, 6 and 7 of
	 * ATTR_SET_118, 8 and 9 of ATTR_SET_121, 17 and 18 of ATTR_SET_75, and 7 and 8 of
	 * ATTR_SET_117.
	 */
	public static final int ATTR_SET_84_INDEX_0 = 0;
	public static final int ATTR_SET_116_INDEX_4 = 4;
	public static final int ATTR_SET_130_INDEX_7 = 7;
	public static final int ATTR_SET_133_INDEX_15 = 15;
	public static final int ATTR_SET_133_INDEX_69 = 69;
	public static final int ATTR_SET_30_INDEX_22 = 22;
	public static final int ATTR_SET_75_INDEX_13 = 13;
	public static final int ATTR_SET_84_INDEX_1 = 1;
	public static final int ATTR_SET_116_INDEX_5 = 5;
	public static final int ATTR_SET_130_INDEX_8 = 8;
	public static final int ATTR_SET_133_INDEX_16 = 16;
	public static final int ATTR_SET_133_INDEX_70 = 70;
	/**
	 * ATTR_SET_11 has 9 entries, all named by constants 0 to 8; position 0 holds 16842964.
	 */
	public static final int ATTR_SET_11_INDEX_0 = 0;
	/**
	 * ATTR_SET_24[0] is 16843039, which is also at position 4 of ATTR_SET_30 and position 2 of
	 * ATTR_SET_133.
	 */
	public static final int ATTR_SET_24_INDEX_0 = 0;
	public static final int ATTR_SET_30_INDEX_23 = 23;
	public static final int ATTR_SET_75_INDEX_14 = 14;
	public static final int ATTR_SET_116_INDEX_6 = 6;
	public static final int ATTR_SET_130_INDEX_9 = 9;
	public static final int ATTR_SET_133_INDEX_17 = 17;
	public static final int ATTR_SET_133_INDEX_71 = 71;
	public static final int ATTR_SET_11_INDEX_1 = 1;
	public static final int ATTR_SET_24_INDEX_1 = 1;
	public static final int ATTR_SET_30_INDEX_24 = 24;
	public static final int ATTR_SET_51_INDEX_0 = 0;
	public static final int ATTR_SET_75_INDEX_15 = 15;
	public static final int ATTR_SET_116_INDEX_7 = 7;
	public static final int ATTR_SET_130_INDEX_10 = 10;
	public static final int ATTR_SET_133_INDEX_18 = 18;
	public static final int ATTR_SET_133_INDEX_72 = 72;
	public static final int ATTR_SET_11_INDEX_2 = 2;
	public static final int ATTR_SET_24_INDEX_2 = 2;
	public static final int ATTR_SET_30_INDEX_25 = 25;
	public static final int ATTR_SET_75_INDEX_16 = 16;
	/**
	 * ATTR_SET_86 and ATTR_SET_87 differ only at position 0 (16843958 and 16842804). At positions
	 * 1 and 2 they hold the same ids, so their index constants select equal values there but not
	 * at 0.
	 */
	public static final int ATTR_SET_86_INDEX_0 = 0;
	public static final int ATTR_SET_116_INDEX_8 = 8;
	public static final int ATTR_SET_130_INDEX_11 = 11;
	public static final int ATTR_SET_133_INDEX_19 = 19;
	public static final int ATTR_SET_133_INDEX_73 = 73;
	public static final int ATTR_SET_11_INDEX_3 = 3;
	public static final int ATTR_SET_24_INDEX_3 = 3;
	public static final int ATTR_SET_30_INDEX_26 = 26;
	/**
	 * ATTR_SET_52 has four entries, but only positions 1 and 2 have constants; positions 0 and 3
	 * (2130903658 and 2130904488) have none.
	 */
	public static final int ATTR_SET_52_INDEX_1 = 1;
	/**
	 * Follows ATTR_SET_75_INDEX_16 in ATTR_SET_75's sequence, because positions 17 and 18 have no
	 * constants; position 19 holds 2130904261.
	 */
	public static final int ATTR_SET_75_INDEX_19 = 19;
	public static final int ATTR_SET_86_INDEX_1 = 1;
	public static final int ATTR_SET_116_INDEX_9 = 9;
	public static final int ATTR_SET_130_INDEX_12 = 12;
	public static final int ATTR_SET_133_INDEX_20 = 20;
	public static final int ATTR_SET_11_INDEX_4 = 4;
	public static final int ATTR_SET_24_INDEX_4 = 4;
	public static final int ATTR_SET_30_INDEX_27 = 27;
	public static final int ATTR_SET_52_INDEX_2 = 2;
	public static final int ATTR_SET_75_INDEX_20 = 20;
	public static final int ATTR_SET_86_INDEX_2 = 2;
	public static final int ATTR_SET_130_INDEX_13 = 13;
	public static final int ATTR_SET_133_INDEX_21 = 21;
	/**
	 * ATTR_SET_134 has three entries, all named; position 0 holds 16842804.
	 */
	public static final int ATTR_SET_134_INDEX_0 = 0;
	public static final int ATTR_SET_11_INDEX_5 = 5;
	public static final int ATTR_SET_24_INDEX_5 = 5;
	public static final int ATTR_SET_30_INDEX_28 = 28;
	public static final int ATTR_SET_75_INDEX_21 = 21;
	/**
	 * ATTR_SET_117 has 11 entries. Its constants name 0 to 6, 9 and 10; positions 7 and 8, holding
	 * 2130904174 and 2130904182, have none.
	 */
	public static final int ATTR_SET_117_INDEX_0 = 0;
	public static final int ATTR_SET_130_INDEX_14 = 14;
	public static final int ATTR_SET_133_INDEX_22 = 22;
	public static final int ATTR_SET_134_INDEX_1 = 1;
	public static final int ATTR_SET_11_INDEX_6 = 6;
	public static final int ATTR_SET_24_INDEX_6 = 6;
	public static final int ATTR_SET_30_INDEX_29 = 29;
	public static final int ATTR_SET_87_INDEX_0 = 0;
	public static final int ATTR_SET_117_INDEX_1 = 1;
	public static final int ATTR_SET_130_INDEX_15 = 15;
	public static final int ATTR_SET_133_INDEX_23 = 23;
	public static final int ATTR_SET_134_INDEX_2 = 2;
	public static final int ATTR_SET_11_INDEX_7 = 7;
	public static final int ATTR_SET_24_INDEX_7 = 7;
	public static final int ATTR_SET_30_INDEX_30 = 30;
	/**
	 * ATTR_SET_76 has four entries, all named; position 0 holds 16842766.
	 */
	public static final int ATTR_SET_76_INDEX_0 = 0;
	public static final int ATTR_SET_87_INDEX_1 = 1;
	public static final int ATTR_SET_117_INDEX_2 = 2;
	public static final int ATTR_SET_130_INDEX_16 = 16;
	public static final int ATTR_SET_133_INDEX_24 = 24;
	public static final int ATTR_SET_11_INDEX_8 = 8;
	public static final int ATTR_SET_24_INDEX_8 = 8;
	public static final int ATTR_SET_30_INDEX_31 = 31;
	/**
	 * ATTR_SET_55 has three entries, all named; position 2 holds 2130903623.
	 */
	public static final int ATTR_SET_55_INDEX_0 = 0;
	public static final int ATTR_SET_76_INDEX_1 = 1;
	public static final int ATTR_SET_87_INDEX_2 = 2;
	public static final int ATTR_SET_117_INDEX_3 = 3;
	public static final int ATTR_SET_130_INDEX_17 = 17;
	public static final int ATTR_SET_133_INDEX_25 = 25;
	public static final int ATTR_SET_24_INDEX_9 = 9;
	public static final int ATTR_SET_30_INDEX_32 = 32;
	public static final int ATTR_SET_55_INDEX_1 = 1;
	public static final int ATTR_SET_76_INDEX_2 = 2;
	public static final int ATTR_SET_117_INDEX_4 = 4;
	public static final int ATTR_SET_130_INDEX_18 = 18;
	public static final int ATTR_SET_133_INDEX_26 = 26;
	public static final int ATTR_SET_24_INDEX_10 = 10;
	public static final int ATTR_SET_30_INDEX_33 = 33;
	public static final int ATTR_SET_55_INDEX_2 = 2;
	public static final int ATTR_SET_76_INDEX_3 = 3;
	public static final int ATTR_SET_117_INDEX_5 = 5;
	public static final int ATTR_SET_130_INDEX_19 = 19;
	public static final int ATTR_SET_133_INDEX_27 = 27;
	/**
	 * ATTR_SET_13 has three consecutive ids, 2130903835 to 2130903837, all named by constants 0 to
	 * 2.
	 */
	public static final int ATTR_SET_13_INDEX_0 = 0;
	public static final int ATTR_SET_24_INDEX_11 = 11;
	public static final int ATTR_SET_30_INDEX_34 = 34;
	/**
	 * ATTR_SET_89 has five entries, all named by constants 0 to 4; position 0 holds 2130903866.
	 */
	public static final int ATTR_SET_89_INDEX_0 = 0;
	public static final int ATTR_SET_117_INDEX_6 = 6;
	public static final int ATTR_SET_130_INDEX_20 = 20;
	public static final int ATTR_SET_133_INDEX_28 = 28;
	public static final int ATTR_SET_13_INDEX_1 = 1;
	public static final int ATTR_SET_24_INDEX_12 = 12;
	public static final int ATTR_SET_30_INDEX_35 = 35;
	public static final int ATTR_SET_77_INDEX_1 = 1;
	public static final int ATTR_SET_89_INDEX_1 = 1;
	/**
	 * Follows ATTR_SET_117_INDEX_6 directly, because positions 7 and 8 of ATTR_SET_117 have no
	 * constants.
	 */
	public static final int ATTR_SET_117_INDEX_9 = 9;
	public static final int ATTR_SET_130_INDEX_21 = 21;
	public static final int ATTR_SET_133_INDEX_29 = 29;
	public static final int ATTR_SET_13_INDEX_2 = 2;
	public static final int ATTR_SET_24_INDEX_13 = 13;
	public static final int ATTR_SET_30_INDEX_36 = 36;
	public static final int ATTR_SET_77_INDEX_2 = 2;
	public static final int ATTR_SET_89_INDEX_2 = 2;
	public static final int ATTR_SET_117_INDEX_10 = 10;
	public static final int ATTR_SET_130_INDEX_22 = 22;
	public static final int ATTR_SET_133_INDEX_30 = 30;
	public static final int ATTR_SET_24_INDEX_14 = 14;
	public static final int ATTR_SET_30_INDEX_37 = 37;
	public static final int ATTR_SET_77_INDEX_3 = 3;
	public static final int ATTR_SET_89_INDEX_3 = 3;
	public static final int ATTR_SET_130_INDEX_23 = 23;
	public static final int ATTR_SET_133_INDEX_31 = 31;
	/**
	 * ATTR_SET_1 holds 29 ids in ascending order, and no ATTR_SET_1 index constant is declared
	 * here.
	 */
	public static final int[] ATTR_SET_1 = {2130903127, 2130903134, 2130903135, 2130903390, 2130903391, 2130903392, 2130903393, 2130903394, 2130903395, 2130903437, 2130903467, 2130903468, 2130903504, 2130903640, 2130903648, 2130903654, 2130903655, 2130903660, 2130903684, 2130903707, 2130903865, 2130904005, 2130904088, 2130904097, 2130904098, 2130904270, 2130904274, 2130904418, 2130904433};
	/**
	 * A one-entry array; its id 16842931 is also the first entry of ATTR_SET_44, ATTR_SET_69 and
	 * ATTR_SET_102.
	 */
	public static final int[] ATTR_SET_2 = {16842931};
	public static final int[] ATTR_SET_3 = {16843071};
	/**
	 * Has length 0, like ATTR_SET_14: reading any index throws ArrayIndexOutOfBoundsException and
	 * a loop over it runs zero times. No index constant points into either empty array.
	 */
	public static final int[] ATTR_SET_4 = {};
	public static final int[] ATTR_SET_5 = {2130903127, 2130903134, 2130903296, 2130903640, 2130904274, 2130904433};
	public static final int[] ATTR_SET_6 = {2130903533, 2130903691};
	public static final int[] ATTR_SET_7 = {16842994, 2130903204, 2130903207, 2130903853, 2130903854, 2130904000, 2130904200, 2130904210};
	/**
	 * Same contents, in the same order, as ATTR_SET_124, but a separate object: == between them is
	 * false and Arrays.equals is true.
	 */
	public static final int[] ATTR_SET_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	public static final int[] ATTR_SET_9 = {16842960, 16843161};
	public static final int[] ATTR_SET_10 = {16843161, 16843849, 16843850, 16843851};
	public static final int[] ATTR_SET_11 = {16842964, 16843919, 16844096, 2130903504, 2130903535, 2130903841, 2130903842, 2130903843, 2130904259};
	public static final int[] ATTR_SET_12 = {2130904249, 2130904250, 2130904254, 2130904255};
	public static final int[] ATTR_SET_13 = {2130903835, 2130903836, 2130903837};
	public static final int[] ATTR_SET_14 = {};
	public static final int[] ATTR_SET_15 = {16843033, 2130904234, 2130904415, 2130904416};
	public static final int[] ATTR_SET_16 = {16843074, 2130904409, 2130904410, 2130904411};
	public static final int[] ATTR_SET_17 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
	public static final int[] ATTR_SET_18 = {16842804, 2130903119, 2130903120, 2130903121, 2130903122, 2130903123, 2130903484, 2130903485, 2130903486, 2130903487, 2130903489, 2130903490, 2130903491, 2130903492, 2130903508, 2130903572, 2130903610, 2130903619, 2130903736, 2130903845, 2130904319, 2130904375};
	/**
	 * ATTR_SET_19 is one of the largest arrays here, and no index constant names any of its
	 * positions.
	 */
	public static final int[] ATTR_SET_19 = {16842839, 16842926, 2130903043, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903056, 2130903057, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903075, 2130903076, 2130903077, 2130903083, 2130903088, 2130903089, 2130903090, 2130903091, 2130903117, 2130903175, 2130903196, 2130903197, 2130903198, 2130903199, 2130903200, 2130903209, 2130903210, 2130903237, 2130903248, 2130903310, 2130903311, 2130903312, 2130903316, 2130903317, 2130903318, 2130903319, 2130903345, 2130903347, 2130903369, 2130903405, 2130903464, 2130903465, 2130903466, 2130903473, 2130903478, 2130903497, 2130903498, 2130903501, 2130903502, 2130903503, 2130903654, 2130903674, 2130903849, 2130903850, 2130903851, 2130903852, 2130903855, 2130903856, 2130903857, 2130903858, 2130903859, 2130903860, 2130903861, 2130903862, 2130903863, 2130904036, 2130904037, 2130904038, 2130904087, 2130904089, 2130904113, 2130904115, 2130904116, 2130904117, 2130904165, 2130904168, 2130904169, 2130904170, 2130904221, 2130904222, 2130904282, 2130904342, 2130904344, 2130904345, 2130904346, 2130904348, 2130904349, 2130904350, 2130904351, 2130904362, 2130904363, 2130904436, 2130904437, 2130904439, 2130904440, 2130904489, 2130904503, 2130904504, 2130904505, 2130904506, 2130904507, 2130904508, 2130904509, 2130904510, 2130904511, 2130904512};
	public static final int[] ATTR_SET_20 = {2130903115, 2130903128, 2130903138, 2130903139, 2130903140, 2130903141, 2130903142, 2130903144, 2130903145, 2130903146, 2130903147, 2130903148, 2130903149, 2130903150, 2130903151, 2130903152, 2130903153, 2130903154, 2130903656, 2130903657, 2130903735, 2130903923, 2130903930, 2130904012, 2130904014, 2130904486, 2130904487};
	public static final int[] ATTR_SET_21 = {16843065, 2130903645, 2130903685, 2130903690, 2130903941, 2130904188, 2130904191, 2130904450, 2130904453, 2130904460};
	public static final int[] ATTR_SET_22 = {2130903087, 2130903136, 2130903504, 2130903554, 2130903555, 2130903556, 2130903557, 2130903558, 2130903559, 2130903560, 2130903649, 2130903936, 2130904004, 2130904028, 2130904030, 2130904031, 2130904127};
	public static final int[] ATTR_SET_23 = {16843072, 2130903378, 2130903701, 2130904174, 2130904182};
	/**
	 * The ids ascend from 16843039 to 2130904186 across all 24 entries, the array that the
	 * ATTR_SET_24 index constants read.
	 */
	public static final int[] ATTR_SET_24 = {16843039, 16843040, 16843840, 2130903136, 2130903161, 2130903162, 2130903163, 2130903164, 2130903165, 2130903167, 2130903168, 2130903169, 2130903170, 2130903628, 2130903870, 2130903871, 2130903872, 2130904028, 2130904030, 2130904031, 2130904035, 2130904174, 2130904182, 2130904186};
	public static final int[] ATTR_SET_25 = {2130903095};
	public static final int[] ATTR_SET_26 = {2130904112, 2130904185};
	public static final int[] ATTR_SET_27 = {16843071, 16843072, 2130903213, 2130903214, 2130903215, 2130903217, 2130903218, 2130903219, 2130903396, 2130903397, 2130903399, 2130903400, 2130903402};
	public static final int[] ATTR_SET_28 = {2130903221, 2130903222, 2130903223, 2130903224, 2130903225, 2130903226, 2130903227, 2130903228, 2130903229, 2130903230, 2130903231};
	public static final int[] ATTR_SET_29 = {16843016, 2130903234, 2130903235, 2130903236};
	/**
	 * The 42 ids ascend; the ATTR_SET_30 index constants cover every position except 2.
	 */
	public static final int[] ATTR_SET_30 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903240, 2130903241, 2130903245, 2130903246, 2130903249, 2130903250, 2130903251, 2130903253, 2130903254, 2130903255, 2130903256, 2130903257, 2130903258, 2130903259, 2130903264, 2130903265, 2130903266, 2130903268, 2130903289, 2130903290, 2130903291, 2130903292, 2130903293, 2130903294, 2130903295, 2130903520, 2130903646, 2130903661, 2130903665, 2130904131, 2130904174, 2130904182, 2130904197, 2130904364, 2130904380};
	public static final int[] ATTR_SET_31 = {2130903239, 2130903260, 2130903261, 2130903262, 2130904171, 2130904211, 2130904212};
	public static final int[] ATTR_SET_32 = {2130903686, 2130903688, 2130903689};
	public static final int[] ATTR_SET_33 = {2130903285, 2130903288};
	public static final int[] ATTR_SET_34 = {2130903286, 2130903901, 2130904172};
	public static final int[] ATTR_SET_35 = {2130903301, 2130903302, 2130903303, 2130903403, 2130903537, 2130903538, 2130903539, 2130903540, 2130903541, 2130903542, 2130903543, 2130903544, 2130903553, 2130903621, 2130903929, 2130904159, 2130904161, 2130904260, 2130904418, 2130904420, 2130904421, 2130904428, 2130904431, 2130904435};
	public static final int[] ATTR_SET_36 = {2130903749, 2130903750};
	public static final int[] ATTR_SET_37 = {16843173, 16843551, 16844359, 2130903096, 2130903731};
	public static final int[] ATTR_SET_38 = {16843015, 2130903201, 2130903211, 2130903212};
	/**
	 * ATTR_SET_39, ATTR_SET_40, ATTR_SET_42 and ATTR_SET_67 share a long run of ids from
	 * 2130903754 upward, yet they aren't equal. For example, ATTR_SET_42 lacks 2130903772 and
	 * 2130903795, and ATTR_SET_67 lacks 2130903788, so one can't stand in for another.
	 */
	public static final int[] ATTR_SET_39 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903102, 2130903105, 2130903156, 2130903157, 2130903158, 2130903233, 2130903385, 2130903386, 2130903483, 2130903590, 2130903591, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600, 2130903601, 2130903602, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903636, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903775, 2130903776, 2130903777, 2130903778, 2130903779, 2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785, 2130903786, 2130903787, 2130903788, 2130903789, 2130903790, 2130903791, 2130903792, 2130903793, 2130903794, 2130903795, 2130903796, 2130903797, 2130903798, 2130903799, 2130903801, 2130903802, 2130903806, 2130903807, 2130903808, 2130903809, 2130903810, 2130903811, 2130903812, 2130903818, 2130903840, 2130903993, 2130903994, 2130904044, 2130904072, 2130904079, 2130904107, 2130904108, 2130904109, 2130904463, 2130904465, 2130904467, 2130904494};
	public static final int[] ATTR_SET_40 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903156, 2130903157, 2130903158, 2130903233, 2130903272, 2130903273, 2130903274, 2130903275, 2130903276, 2130903382, 2130903385, 2130903386, 2130903590, 2130903591, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600, 2130903601, 2130903602, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903636, 2130903740, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903775, 2130903776, 2130903777, 2130903778, 2130903779, 2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785, 2130903786, 2130903787, 2130903788, 2130903789, 2130903790, 2130903791, 2130903792, 2130903793, 2130903794, 2130903795, 2130903796, 2130903797, 2130903798, 2130903799, 2130903801, 2130903802, 2130903806, 2130903807, 2130903808, 2130903809, 2130903810, 2130903811, 2130903812, 2130903818, 2130903830, 2130903840};
	public static final int[] ATTR_SET_41 = {2130903388, 2130904077};
	/**
	 * Positions here don't match ATTR_SET_39 even where the ids overlap, because ATTR_SET_42 adds
	 * 16843189, 16843190, 2130903381 and 2130903462 and drops some ids that ATTR_SET_39 keeps.
	 */
	public static final int[] ATTR_SET_42 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903102, 2130903105, 2130903156, 2130903157, 2130903158, 2130903233, 2130903381, 2130903385, 2130903386, 2130903462, 2130903483, 2130903590, 2130903591, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600, 2130903601, 2130903602, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903636, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903773, 2130903774, 2130903775, 2130903776, 2130903777, 2130903778, 2130903779, 2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785, 2130903786, 2130903787, 2130903788, 2130903789, 2130903790, 2130903791, 2130903792, 2130903793, 2130903794, 2130903796, 2130903797, 2130903798, 2130903799, 2130903801, 2130903802, 2130903806, 2130903807, 2130903808, 2130903809, 2130903810, 2130903811, 2130903812, 2130903818, 2130903840, 2130903993, 2130903994, 2130904044, 2130904072, 2130904079, 2130904109, 2130904465, 2130904467};
	public static final int[] ATTR_SET_43 = {2130903730, 2130904258};
	public static final int[] ATTR_SET_44 = {16842931, 2130903744, 2130903745, 2130903747, 2130903800, 2130903816, 2130903817};
	public static final int[] ATTR_SET_45 = {2130903114, 2130903430, 2130903431, 2130903432, 2130903433, 2130903434, 2130903436, 2130903438, 2130903439, 2130903440, 2130903938};
	public static final int[] ATTR_SET_46 = {2130903112, 2130903113, 2130903155, 2130903309, 2130903488, 2130903627, 2130904219, 2130904390};
	public static final int[] ATTR_SET_47 = {2130903504};
	public static final int[] ATTR_SET_48 = {2130903300, 2130903504, 2130903546, 2130903547, 2130903646, 2130904197, 2130904203};
	public static final int[] ATTR_SET_49 = {2130903159, 2130903160};
	public static final int[] ATTR_SET_50 = {16842766, 2130903136, 2130903137, 2130903174, 2130903504, 2130903520, 2130903561, 2130903562, 2130903646, 2130903659, 2130903927, 2130904095, 2130904131, 2130904174, 2130904182, 2130904197, 2130904481};
	public static final int[] ATTR_SET_51 = {2130903159};
	public static final int[] ATTR_SET_52 = {2130903658, 2130903718, 2130903846, 2130904488};
	public static final int[] ATTR_SET_53 = {2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617};
	public static final int[] ATTR_SET_54 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903609, 2130903618, 2130903619, 2130903620, 2130904475};
	public static final int[] ATTR_SET_55 = {16843017, 16843264, 2130903623};
	public static final int[] ATTR_SET_56 = {16842755, 16842960, 16842961};
	public static final int[] ATTR_SET_57 = {16842755, 16842961};
	public static final int[] ATTR_SET_58 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
	public static final int[] ATTR_SET_59 = {16843173, 16844052};
	public static final int[] ATTR_SET_60 = {2130903098, 2130903171, 2130903193, 2130903404, 2130903425, 2130903675, 2130903676, 2130903677, 2130903678, 2130904026, 2130904133, 2130904134, 2130904156, 2130904496};
	public static final int[] ATTR_SET_61 = {2130903870, 2130903871, 2130903872, 2130904028, 2130904030, 2130904031, 2130904033, 2130904035};
	public static final int[] ATTR_SET_62 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903429, 2130903624, 2130903993, 2130903995, 2130904463, 2130904465, 2130904467};
	/**
	 * ATTR_SET_63 and ATTR_SET_65 agree on their first 16 entries, but their tails differ by one
	 * id: ATTR_SET_63 ends 2130904498 to 2130904502 and ATTR_SET_65 ends 2130904497 to 2130904501.
	 */
	public static final int[] ATTR_SET_63 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903429, 2130903624, 2130903993, 2130903995, 2130904465, 2130904467, 2130904498, 2130904499, 2130904500, 2130904501, 2130904502};
	public static final int[] ATTR_SET_64 = {2130903429, 2130903483, 2130903624, 2130903728, 2130903995, 2130904044, 2130904046, 2130904047, 2130904048, 2130904049, 2130904213, 2130904465};
	public static final int[] ATTR_SET_65 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903429, 2130903624, 2130903993, 2130903995, 2130904465, 2130904467, 2130904497, 2130904498, 2130904499, 2130904500, 2130904501};
	public static final int[] ATTR_SET_66 = {2130903624, 2130903995, 2130903996, 2130903997, 2130904016, 2130904018, 2130904019, 2130904472, 2130904473, 2130904474, 2130904491, 2130904492, 2130904493};
	public static final int[] ATTR_SET_67 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903156, 2130903157, 2130903158, 2130903233, 2130903385, 2130903386, 2130903636, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903769, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903775, 2130903776, 2130903777, 2130903778, 2130903779, 2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785, 2130903786, 2130903787, 2130903789, 2130903790, 2130903791, 2130903792, 2130903793, 2130903794, 2130903795, 2130903796, 2130903797, 2130903798, 2130903799, 2130903801, 2130903802, 2130903806, 2130903807, 2130903808, 2130903809, 2130903810, 2130903811, 2130903812, 2130903818, 2130903840, 2130903925, 2130903932, 2130903940, 2130903944};
	public static final int[] ATTR_SET_68 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903468, 2130903476, 2130903934, 2130904195};
	public static final int[] ATTR_SET_69 = {16842931, 16842996, 16842997, 16843137};
	public static final int[] ATTR_SET_70 = {2130903683, 2130903687, 2130904459};
	public static final int[] ATTR_SET_71 = {16843436, 16843437};
	public static final int[] ATTR_SET_72 = {2130903129, 2130903130, 2130903131, 2130903132, 2130903136};
	public static final int[] ATTR_SET_73 = {2130903873, 2130903874, 2130903875, 2130903876, 2130903877, 2130903878};
	public static final int[] ATTR_SET_74 = {16843296, 16843916, 2130903496, 2130904206, 2130904207, 2130904208, 2130904209};
	/**
	 * The 22-entry array that the ATTR_SET_75 index constants read; its entries at 17 and 18 are
	 * the unnamed pair 2130904174 and 2130904182.
	 */
	public static final int[] ATTR_SET_75 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903136, 2130903137, 2130903413, 2130903504, 2130903660, 2130903662, 2130903663, 2130903664, 2130903666, 2130903667, 2130904131, 2130904174, 2130904182, 2130904261, 2130904262, 2130904434};
	public static final int[] ATTR_SET_76 = {16842766, 2130903238, 2130904171, 2130904212};
	/**
	 * The 11-entry array read by the ATTR_SET_77 constants, which name every position except 0 and
	 * 6.
	 */
	public static final int[] ATTR_SET_77 = {16843277, 2130903136, 2130903444, 2130903445, 2130903446, 2130903447, 2130904010, 2130904114, 2130904517, 2130904518, 2130904519};
	public static final int[] ATTR_SET_78 = {16843191, 16843192, 16843193, 16843194, 2130903699, 2130903711, 2130903712, 2130903719, 2130903720, 2130903725};
	public static final int[] ATTR_SET_79 = {16843237, 2130903216, 2130903240, 2130903242, 2130903243, 2130903244, 2130903245, 2130904131, 2130904174, 2130904182, 2130904251, 2130904261, 2130904262};
	/**
	 * The 11-entry array read by the ATTR_SET_80 constants; its last entry, 2130904484, is also
	 * the sole entry of ATTR_SET_128.
	 */
	public static final int[] ATTR_SET_80 = {16843015, 2130903201, 2130903203, 2130903205, 2130903206, 2130903211, 2130903232, 2130903247, 2130903522, 2130903529, 2130904484};
	public static final int[] ATTR_SET_81 = {2130904252, 2130904253};
	public static final int[] ATTR_SET_82 = {2130903469, 2130903474, 2130903475, 2130903477, 2130903737};
	public static final int[] ATTR_SET_83 = {2130903211, 2130904484};
	public static final int[] ATTR_SET_84 = {2130904174, 2130904182};
	public static final int[] ATTR_SET_85 = {2130904394, 2130904395, 2130904396, 2130904397, 2130904454, 2130904455, 2130904456};
	public static final int[] ATTR_SET_86 = {16843958, 16844159, 2130903845};
	public static final int[] ATTR_SET_87 = {16842804, 16844159, 2130903845};
	public static final int[] ATTR_SET_88 = {2130903136, 2130903287, 2130903729};
	public static final int[] ATTR_SET_89 = {2130903866, 2130903868, 2130904004, 2130904271, 2130904419};
	public static final int[] ATTR_SET_90 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
	public static final int[] ATTR_SET_91 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903058, 2130903078, 2130903080, 2130903097, 2130903389, 2130903666, 2130903667, 2130904013, 2130904190, 2130904442};
	public static final int[] ATTR_SET_92 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130904094, 2130904263};
	public static final int[] ATTR_SET_93 = {2130903946, 2130903947, 2130903948, 2130903949, 2130903950, 2130903951};
	public static final int[] ATTR_SET_94 = {2130903102, 2130903105, 2130903483, 2130903992, 2130903994, 2130904044, 2130904107, 2130904108, 2130904109, 2130904465};
	public static final int[] ATTR_SET_95 = {2130904017, 2130904020};
	public static final int[] ATTR_SET_96 = {2130903109, 2130903426, 2130903740, 2130903953, 2130903993, 2130904198};
	public static final int[] ATTR_SET_97 = {2130903454, 2130903741};
	public static final int[] ATTR_SET_98 = {2130904315, 2130904316, 2130904317};
	public static final int[] ATTR_SET_99 = {16843093, 16843097, 16843173, 2130903869, 2130904174};
	public static final int[] ATTR_SET_100 = {2130903081, 2130903136, 2130903504, 2130903697, 2130903698, 2130903703, 2130903704, 2130903708, 2130903709, 2130903710, 2130903722, 2130903723, 2130903724, 2130903725, 2130903734, 2130903935};
	public static final int[] ATTR_SET_101 = {2130903639, 2130903706, 2130903937, 2130904028, 2130904033, 2130904035, 2130904174, 2130904182};
	public static final int[] ATTR_SET_102 = {16842931, 16842964, 16842973, 16843039, 2130903177, 2130903474, 2130903475, 2130903494, 2130903504, 2130903639, 2130903698, 2130903700, 2130903702, 2130903703, 2130903704, 2130903705, 2130903710, 2130903711, 2130903712, 2130903713, 2130903714, 2130903715, 2130903716, 2130903717, 2130903721, 2130903723, 2130903725, 2130903726, 2130903935, 2130904174, 2130904182, 2130904265, 2130904266, 2130904267, 2130904268, 2130904443};
	public static final int[] ATTR_SET_103 = {2130903284, 2130904313};
	public static final int[] ATTR_SET_104 = {2130903116, 2130903480, 2130903481, 2130903482, 2130903844, 2130903920, 2130903931, 2130903998, 2130904008, 2130904022, 2130904132, 2130904229, 2130904230, 2130904231, 2130904232, 2130904233, 2130904444, 2130904445, 2130904446};
	public static final int[] ATTR_SET_105 = {16843126, 16843465, 2130904025};
	public static final int[] ATTR_SET_106 = {2130904248};
	public static final int[] ATTR_SET_107 = {16842972, 16843551, 2130903788, 2130903993, 2130904494};
	public static final int[] ATTR_SET_108 = {2130903901};
	public static final int[] ATTR_SET_109 = {2130903942, 2130904485};
	public static final int[] ATTR_SET_110 = {2130904027, 2130904034};
	public static final int[] ATTR_SET_111 = {16842948, 16842987, 16842993, 2130903563, 2130903564, 2130903565, 2130903566, 2130903567, 2130903742, 2130904130, 2130904218, 2130904235};
	public static final int[] ATTR_SET_112 = {2130903692};
	public static final int[] ATTR_SET_113 = {2130903166};
	public static final int[] ATTR_SET_114 = {16842804, 16843087, 16843088, 2130903136, 2130903455, 2130903458, 2130903504, 2130903622, 2130903647, 2130904004, 2130904261, 2130904262, 2130904417};
	public static final int[] ATTR_SET_115 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130903103, 2130903104, 2130903118, 2130903126, 2130903136, 2130903289, 2130903377, 2130903457, 2130903629, 2130903639, 2130903647, 2130903668, 2130903739, 2130904110, 2130904111, 2130904162, 2130904163, 2130904164, 2130904269, 2130904278, 2130904483, 2130904495};
	public static final int[] ATTR_SET_116 = {2130903408, 2130903409, 2130903410, 2130903411, 2130903412, 2130903414, 2130903415, 2130903416, 2130903417, 2130903418};
	public static final int[] ATTR_SET_117 = {2130903396, 2130903397, 2130903398, 2130903399, 2130903400, 2130903401, 2130903402, 2130904174, 2130904182, 2130904261, 2130904262};
	public static final int[] ATTR_SET_118 = {16843039, 16843040, 16843840, 2130903136, 2130903161, 2130903407, 2130904174, 2130904182};
	public static final int[] ATTR_SET_119 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130903637, 2130903638, 2130903732, 2130903733, 2130903943, 2130904391, 2130904392, 2130904393, 2130904398, 2130904399, 2130904400, 2130904404, 2130904405, 2130904406, 2130904407, 2130904408, 2130904412, 2130904413, 2130904414, 2130904450, 2130904451, 2130904452, 2130904457, 2130904458, 2130904459};
	public static final int[] ATTR_SET_120 = {2130904215, 2130904216, 2130904217};
	public static final int[] ATTR_SET_121 = {16843039, 2130903079, 2130903106, 2130903133, 2130903136, 2130903137, 2130903504, 2130903921, 2130904174, 2130904182};
	public static final int[] ATTR_SET_122 = {16842930, 16843126, 16843131, 16843362, 2130904088};
	public static final int[] ATTR_SET_123 = {16842960, 2130903387};
	/**
	 * Equal element by element to ATTR_SET_8, so code comparing the two must use Arrays.equals
	 * rather than ==.
	 */
	public static final int[] ATTR_SET_124 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	public static final int[] ATTR_SET_125 = {16843161};
	public static final int[] ATTR_SET_126 = {2130903459};
	public static final int[] ATTR_SET_127 = {16843044, 16843045, 16843074, 2130904199, 2130904228, 2130904280, 2130904281, 2130904283, 2130904401, 2130904402, 2130904403, 2130904449, 2130904461, 2130904462};
	public static final int[] ATTR_SET_128 = {2130904484};
	public static final int[] ATTR_SET_129 = {16842754, 16842994, 16843087};
	/**
	 * The 27 ids ascend, and every position has an ATTR_SET_130 index constant.
	 */
	public static final int[] ATTR_SET_130 = {2130904284, 2130904285, 2130904286, 2130904287, 2130904288, 2130904289, 2130904290, 2130904291, 2130904292, 2130904293, 2130904294, 2130904295, 2130904296, 2130904297, 2130904298, 2130904299, 2130904300, 2130904301, 2130904302, 2130904303, 2130904304, 2130904305, 2130904307, 2130904308, 2130904310, 2130904311, 2130904312};
	/**
	 * The 16 ids ascend; the ATTR_SET_131 constants leave positions 11, 13 and 15 unnamed.
	 */
	public static final int[] ATTR_SET_131 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903610, 2130903619, 2130904319, 2130904375};
	public static final int[] ATTR_SET_132 = {2130904370};
	/**
	 * The 74 ids ascend from 16842766 to 2130904277; ATTR_SET_133_INDEX_73 names the last
	 * position.
	 */
	public static final int[] ATTR_SET_133 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903182, 2130903183, 2130903184, 2130903185, 2130903186, 2130903187, 2130903188, 2130903189, 2130903190, 2130903191, 2130903192, 2130903419, 2130903420, 2130903421, 2130903422, 2130903423, 2130903424, 2130903427, 2130903428, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903523, 2130903524, 2130903525, 2130903526, 2130903527, 2130903528, 2130903530, 2130903531, 2130903536, 2130903641, 2130903642, 2130903643, 2130903644, 2130903650, 2130903651, 2130903652, 2130903653, 2130904039, 2130904040, 2130904041, 2130904042, 2130904043, 2130904074, 2130904075, 2130904076, 2130904091, 2130904092, 2130904093, 2130904174, 2130904182, 2130904239, 2130904240, 2130904241, 2130904242, 2130904243, 2130904244, 2130904245, 2130904275, 2130904276, 2130904277};
	public static final int[] ATTR_SET_134 = {16842804, 2130903518, 2130903519};
	public static final int[] ATTR_SET_135 = {16842927, 16843072, 2130903202, 2130903297, 2130903299, 2130903390, 2130903391, 2130903392, 2130903393, 2130903394, 2130903395, 2130903865, 2130903867, 2130903922, 2130903935, 2130904002, 2130904003, 2130904088, 2130904270, 2130904272, 2130904273, 2130904418, 2130904422, 2130904423, 2130904424, 2130904425, 2130904426, 2130904427, 2130904429, 2130904430};
	public static final int[] ATTR_SET_136 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903136, 2130904196};
	public static final int[] ATTR_SET_137 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130904463};
	public static final int[] ATTR_SET_138 = {16842960, 2130903124, 2130903383, 2130903384, 2130903499, 2130903741, 2130903990, 2130904044, 2130904236, 2130904464, 2130904466};
	public static final int[] ATTR_SET_139 = {2130903387, 2130904123, 2130904124, 2130904125, 2130904126};
	public static final int[] ATTR_SET_140 = {16842752, 16842970, 2130904029, 2130904032, 2130904389};
	public static final int[] ATTR_SET_141 = {16842964, 2130903136, 2130903137};
	public static final int[] ATTR_SET_142 = {16842948};
	/**
	 * The last array, with three entries and no index constants; like every other array here, it
	 * is shared, so it must be read and not written.
	 */
	public static final int[] ATTR_SET_143 = {16842960, 16842994, 16842995};
}
