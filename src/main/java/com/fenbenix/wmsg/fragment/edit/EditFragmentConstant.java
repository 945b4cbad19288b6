/*
 * Integer codes shared by the edit screen: main-menu modes, full-menu modes, request and result
 * codes, and one mutable static slideshow time.
 */
package com.fenbenix.wmsg.fragment.edit;

public class EditFragmentConstant {
    public static final int MODE_MAIN = 0;
    static final int MODE_PHOTO_EDIT = 1;
    static final int MODE_TRASITION = 2;
    static final int MODE_SUBTITLE = 3;
    static final int MODE_STICKER = 4;
    static final int MODE_LETTER = 5;
    /**
     * Full-menu modes reuse the values 0 to 5, so they overlap the main-menu modes and the two
     * sets must not be compared with each other.
     */
    static final int MODE_FULL_MUSIC = 0;
    static final int MODE_FULL_TIME = 1;
    static final int MODE_FULL_PHOTO_EDIT_BORDER = 2;
    static final int MODE_FULL_FONT_SIZE = 3;
    static final int MODE_FULL_FONT_COLOR = 4;
    static final int MODE_FULL_LETTER_SPEED = 5;
    static final int MODE_NONE = -1;
    static final int REQUEST_CODE_STICKER = 1001;
    static final int REQUEST_CODE_MUSIC = 1002;
    static final int REQUEST_CODE_LETTER = 1003;
    public final static int RESULT_OK = -1;
    public final static int RESULT_FAIL = 0;
    static final int REQUEST_CODE_SUBTITLE = 1004;
    static long SLIDE_SHOW_TIME;
}
