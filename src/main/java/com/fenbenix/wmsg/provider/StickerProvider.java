/*
 * Serves int values from one of two fixed StickerInfo tables, chosen once by language code: the
 * Korean table for "kor", the other table for any other non-null code.
 */
package com.fenbenix.wmsg.provider;

import com.fenbenix.wmsg.configure.StickerInfo;

public class StickerProvider {
    private final String mLanguage;
    private final int[][] mCategory;

    public StickerProvider(String language){
        mLanguage = language;
        if(mLanguage.equals("kor")){
            mCategory = StickerInfo.CATEGOTY_KOREA;
        }else {
            mCategory = StickerInfo.CATEGOTY_ORTHER;
        }
    }

    public int getCategoryCount() {
        // Returned as a constant rather than read from mCategory.length.
        return 9;
    }

    public int getStickerCount(int category){
        return mCategory[category].length;
    }

    public int getResource(int category, int position) {
        return mCategory[category][position];
    }
}
