/*
 * Groups sticker drawable resource IDs into themed arrays and arranges them into two nine-category
 * tables that differ only in order. CATEGOTY_KOREA and CATEGOTY_ORTHER hold references to the same
 * arrays, so a first index picks a theme and a second index picks one drawable from it. MARKER
 * pairs a category index with a position. The tables and their inner arrays are mutable: a change
 * to an element of IDS_XMAS shows through both tables, and the table fields themselves can be
 * reassigned.
 */
package com.fenbenix.wmsg.configure;

import com.fenbenix.wmsg.R;

public class StickerInfo {

	/**
	 * Each count matches the length of its table below, nine themed arrays apiece; nothing ties
	 * them together, so adding a theme to a table means updating its count by hand.
	 */
	public static final int CATEGORY_COUNT_KOREA = 9;
	public static final int CATEGORY_COUNT_ORTHER = 9;
	public static final int MAX_COUNT = 10;

	/**
	 * 26 birthday drawables in numeric order; positions are zero-based, so position 0 is
	 * stiker_birthday_1 and position 25 is stiker_birthday_26.
	 */
	public static final int[] IDS_BIRTH = { R.drawable.stiker_birthday_1,
			R.drawable.stiker_birthday_2, R.drawable.stiker_birthday_3,
			R.drawable.stiker_birthday_4, R.drawable.stiker_birthday_5,
			R.drawable.stiker_birthday_6, R.drawable.stiker_birthday_7,
			R.drawable.stiker_birthday_8, R.drawable.stiker_birthday_9,
			R.drawable.stiker_birthday_10, R.drawable.stiker_birthday_11,
			R.drawable.stiker_birthday_12, R.drawable.stiker_birthday_13,
			R.drawable.stiker_birthday_14, R.drawable.stiker_birthday_15,
			R.drawable.stiker_birthday_16, R.drawable.stiker_birthday_17,
			R.drawable.stiker_birthday_18, R.drawable.stiker_birthday_19,
			R.drawable.stiker_birthday_20, R.drawable.stiker_birthday_21,
			R.drawable.stiker_birthday_22, R.drawable.stiker_birthday_23,
			R.drawable.stiker_birthday_24, R.drawable.stiker_birthday_25,
			R.drawable.stiker_birthday_26 };

	/**
	 * 27 balloon drawables in numeric order, the longest of the arrays apart from the Christmas
	 * and valentine ones.
	 */
	public static final int[] IDS_BALLOON = { R.drawable.stiker_balloon_1,
			R.drawable.stiker_balloon_2, R.drawable.stiker_balloon_3,
			R.drawable.stiker_balloon_4, R.drawable.stiker_balloon_5,
			R.drawable.stiker_balloon_6, R.drawable.stiker_balloon_7,
			R.drawable.stiker_balloon_8, R.drawable.stiker_balloon_9,
			R.drawable.stiker_balloon_10, R.drawable.stiker_balloon_11,
			R.drawable.stiker_balloon_12, R.drawable.stiker_balloon_13,
			R.drawable.stiker_balloon_14, R.drawable.stiker_balloon_15,
			R.drawable.stiker_balloon_16, R.drawable.stiker_balloon_17,
			R.drawable.stiker_balloon_18, R.drawable.stiker_balloon_19,
			R.drawable.stiker_balloon_20, R.drawable.stiker_balloon_21,
			R.drawable.stiker_balloon_22, R.drawable.stiker_balloon_23,
			R.drawable.stiker_balloon_24, R.drawable.stiker_balloon_25,
			R.drawable.stiker_balloon_26, R.drawable.stiker_balloon_27 };

	/**
	 * 20 animal drawables in numeric order.
	 */
	public static final int[] IDS_ANIMAL = { R.drawable.stiker_animal_1,
			R.drawable.stiker_animal_2, R.drawable.stiker_animal_3,
			R.drawable.stiker_animal_4, R.drawable.stiker_animal_5,
			R.drawable.stiker_animal_6, R.drawable.stiker_animal_7,
			R.drawable.stiker_animal_8, R.drawable.stiker_animal_9,
			R.drawable.stiker_animal_10, R.drawable.stiker_animal_11,
			R.drawable.stiker_animal_12, R.drawable.stiker_animal_13,
			R.drawable.stiker_animal_14, R.drawable.stiker_animal_15,
			R.drawable.stiker_animal_16, R.drawable.stiker_animal_17,
			R.drawable.stiker_animal_18, R.drawable.stiker_animal_19,
			R.drawable.stiker_animal_20 };

	/**
	 * 20 cloud drawables in numeric order.
	 */
	public static final int[] IDS_CLOUD = { R.drawable.stiker_cloud_1,
			R.drawable.stiker_cloud_2, R.drawable.stiker_cloud_3,
			R.drawable.stiker_cloud_4, R.drawable.stiker_cloud_5,
			R.drawable.stiker_cloud_6, R.drawable.stiker_cloud_7,
			R.drawable.stiker_cloud_8, R.drawable.stiker_cloud_9,
			R.drawable.stiker_cloud_10, R.drawable.stiker_cloud_11,
			R.drawable.stiker_cloud_12, R.drawable.stiker_cloud_13,
			R.drawable.stiker_cloud_14, R.drawable.stiker_cloud_15,
			R.drawable.stiker_cloud_16, R.drawable.stiker_cloud_17,
			R.drawable.stiker_cloud_18, R.drawable.stiker_cloud_19,
			R.drawable.stiker_cloud_20 };

	/**
	 * 21 drawables for stickers that fit no other theme, in numeric order.
	 */
	public static final int[] IDS_ETC = { R.drawable.stiker_etc_1,
			R.drawable.stiker_etc_2, R.drawable.stiker_etc_3,
			R.drawable.stiker_etc_4, R.drawable.stiker_etc_5,
			R.drawable.stiker_etc_6, R.drawable.stiker_etc_7,
			R.drawable.stiker_etc_8, R.drawable.stiker_etc_9,
			R.drawable.stiker_etc_10, R.drawable.stiker_etc_11,
			R.drawable.stiker_etc_12, R.drawable.stiker_etc_13,
			R.drawable.stiker_etc_14, R.drawable.stiker_etc_15,
			R.drawable.stiker_etc_16, R.drawable.stiker_etc_17,
			R.drawable.stiker_etc_18, R.drawable.stiker_etc_19,
			R.drawable.stiker_etc_20, R.drawable.stiker_etc_21 };

	/**
	 * 20 love drawables in numeric order.
	 */
	public static final int[] IDS_LOVE = { R.drawable.stiker_love_1,
			R.drawable.stiker_love_2, R.drawable.stiker_love_3,
			R.drawable.stiker_love_4, R.drawable.stiker_love_5,
			R.drawable.stiker_love_6, R.drawable.stiker_love_7,
			R.drawable.stiker_love_8, R.drawable.stiker_love_9,
			R.drawable.stiker_love_10, R.drawable.stiker_love_11,
			R.drawable.stiker_love_12, R.drawable.stiker_love_13,
			R.drawable.stiker_love_14, R.drawable.stiker_love_15,
			R.drawable.stiker_love_16, R.drawable.stiker_love_17,
			R.drawable.stiker_love_18, R.drawable.stiker_love_19,
			R.drawable.stiker_love_20 };

	/**
	 * 24 star drawables in numeric order.
	 */
	public static final int[] IDS_STAR = { R.drawable.stiker_star_1,
			R.drawable.stiker_star_2, R.drawable.stiker_star_3,
			R.drawable.stiker_star_4, R.drawable.stiker_star_5,
			R.drawable.stiker_star_6, R.drawable.stiker_star_7,
			R.drawable.stiker_star_8, R.drawable.stiker_star_9,
			R.drawable.stiker_star_10, R.drawable.stiker_star_11,
			R.drawable.stiker_star_12, R.drawable.stiker_star_13,
			R.drawable.stiker_star_14, R.drawable.stiker_star_15,
			R.drawable.stiker_star_16, R.drawable.stiker_star_17,
			R.drawable.stiker_star_18, R.drawable.stiker_star_19,
			R.drawable.stiker_star_20, R.drawable.stiker_star_21,
			R.drawable.stiker_star_22, R.drawable.stiker_star_23,
			R.drawable.stiker_star_24 };

	/**
	 * 55 drawables; a position is its index in this array, not the number in the resource name, so
	 * the last entry, at index 54, is stiker_xmas_56.
	 */
	public static final int[] IDS_XMAS = { R.drawable.stiker_xmas_1,
			R.drawable.stiker_xmas_2, R.drawable.stiker_xmas_3,
			R.drawable.stiker_xmas_4, R.drawable.stiker_xmas_5,
			R.drawable.stiker_xmas_6, R.drawable.stiker_xmas_7,
			R.drawable.stiker_xmas_8, R.drawable.stiker_xmas_9,
			R.drawable.stiker_xmas_10, R.drawable.stiker_xmas_11,
			R.drawable.stiker_xmas_12, R.drawable.stiker_xmas_13,
			R.drawable.stiker_xmas_14, R.drawable.stiker_xmas_15,
			R.drawable.stiker_xmas_16, R.drawable.stiker_xmas_17,
			R.drawable.stiker_xmas_18, R.drawable.stiker_xmas_19,
			R.drawable.stiker_xmas_20, R.drawable.stiker_xmas_21,
			R.drawable.stiker_xmas_22, R.drawable.stiker_xmas_23,
			R.drawable.stiker_xmas_24, R.drawable.stiker_xmas_25,
			R.drawable.stiker_xmas_26, R.drawable.stiker_xmas_27,
			R.drawable.stiker_xmas_28, R.drawable.stiker_xmas_29,
			R.drawable.stiker_xmas_30, R.drawable.stiker_xmas_31,
			R.drawable.stiker_xmas_32, R.drawable.stiker_xmas_33,
			R.drawable.stiker_xmas_34, R.drawable.stiker_xmas_35,
			R.drawable.stiker_xmas_36, R.drawable.stiker_xmas_37,
			R.drawable.stiker_xmas_38, R.drawable.stiker_xmas_39,
			R.drawable.stiker_xmas_40, R.drawable.stiker_xmas_41,
			R.drawable.stiker_xmas_42, R.drawable.stiker_xmas_43,
			R.drawable.stiker_xmas_44, R.drawable.stiker_xmas_45,
			R.drawable.stiker_xmas_46, R.drawable.stiker_xmas_47,
			R.drawable.stiker_xmas_48, R.drawable.stiker_xmas_49,
			 R.drawable.stiker_xmas_51,
			R.drawable.stiker_xmas_52, R.drawable.stiker_xmas_53,
			R.drawable.stiker_xmas_54, R.drawable.stiker_xmas_55,
			R.drawable.stiker_xmas_56 };

	/**
	 * 42 drawables: eight from a separate resource series first, then 34 valentine ones, so
	 * stiker_valentine_1 sits at index 8 and stiker_valentine_34 at index 41.
	 */
	public static final int[] IDS_VALENTINE = { R.drawable.stiker_pepero_1,
			R.drawable.stiker_pepero_2, R.drawable.stiker_pepero_3,
			R.drawable.stiker_pepero_4, R.drawable.stiker_pepero_5,
			R.drawable.stiker_pepero_6, R.drawable.stiker_pepero_7,
			R.drawable.stiker_pepero_8, R.drawable.stiker_valentine_1,
			R.drawable.stiker_valentine_2, R.drawable.stiker_valentine_3,
			R.drawable.stiker_valentine_4, R.drawable.stiker_valentine_5,
			R.drawable.stiker_valentine_6, R.drawable.stiker_valentine_7,
			R.drawable.stiker_valentine_8, R.drawable.stiker_valentine_9,
			R.drawable.stiker_valentine_10, R.drawable.stiker_valentine_11,
			R.drawable.stiker_valentine_12, R.drawable.stiker_valentine_13,
			R.drawable.stiker_valentine_14, R.drawable.stiker_valentine_15,
			R.drawable.stiker_valentine_16, R.drawable.stiker_valentine_17,
			R.drawable.stiker_valentine_18, R.drawable.stiker_valentine_19,
			R.drawable.stiker_valentine_20, R.drawable.stiker_valentine_21,
			R.drawable.stiker_valentine_22, R.drawable.stiker_valentine_23,
			R.drawable.stiker_valentine_24, R.drawable.stiker_valentine_25,
			R.drawable.stiker_valentine_26, R.drawable.stiker_valentine_27,
			R.drawable.stiker_valentine_28, R.drawable.stiker_valentine_29,
			R.drawable.stiker_valentine_30, R.drawable.stiker_valentine_31,
			R.drawable.stiker_valentine_32, R.drawable.stiker_valentine_33,
			R.drawable.stiker_valentine_34 };

	/**
	 * Stores the two ints exactly as given with no range check, so a marker can name a category or
	 * position outside both tables, and indexing a table with it would then throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static class MARKER {
		public int _category;
		public int _position;

		public MARKER(int _category_, int _position_) {
			_category = _category_;
			_position = _position_;
		}
	}

	/**
	 * Index 3 is the birthday array here but the cloud array in CATEGOTY_ORTHER, so a category
	 * index only has meaning with the table it came from: CATEGOTY_KOREA[3][0] is
	 * stiker_birthday_1, while CATEGOTY_ORTHER[3][0] is stiker_cloud_1.
	 */
	public static int CATEGOTY_KOREA[][] = { IDS_XMAS, IDS_BALLOON, IDS_LOVE,
			IDS_BIRTH, IDS_ANIMAL, IDS_CLOUD, IDS_STAR, IDS_ETC, IDS_VALENTINE };

	/**
	 * Same nine arrays as CATEGOTY_KOREA; indexes 0, 1, 2 and 6 agree, and the others differ,
	 * including the last two, where ETC and VALENTINE trade places.
	 */
	public static int CATEGOTY_ORTHER[][] = { IDS_XMAS, IDS_BALLOON, IDS_LOVE,
			IDS_CLOUD, IDS_BIRTH, IDS_ANIMAL, IDS_STAR, IDS_VALENTINE, IDS_ETC };

	/**
	 * Instance field with the same value as Configure.ANIMATION_STICKER_MAX_MOVE; the two are
	 * separate constants, so changing one leaves the other as it is.
	 */
	private final int ANIM_MAX_MOVE = 25;

}
