/*
 * Loads a fixed colour palette from a raw text resource once per process and serves colours by
 * index and indices by colour. The first GetInstance call creates the single instance and uses
 * that call's context to read the resource; contexts passed later are ignored.
 */
package com.fenbenix.wmsg.provider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import com.fenbenix.wmsg.R;
import com.fenbenix.wmsg.util.LogUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ColorProvider {
    private final List<Integer> mValues;
    private static ColorProvider INSTANCE = null;
    private ColorProvider(Context context)
    {
        mValues = new ArrayList<Integer>();
        create(context);
    }
    public static ColorProvider GetInstance(Context context)
    {
        if(INSTANCE == null)
        {
            INSTANCE = new ColorProvider(context);
        }
        return INSTANCE;
    }
    private void create(Context context) {
        try {
            Resources res = context.getResources();
            InputStream inputStream = res.openRawResource(R.raw.color_pallet);
            if (inputStream != null) {
                try {
                    InputStreamReader reader = new InputStreamReader(inputStream, "utf-8");
                    BufferedReader buffered = new BufferedReader(reader);
                    String str = "";
                    // each line holds a "#RRGGBB" color
                    while ((str = buffered.readLine()) != null)
                    {
                        // Takes the seven characters starting at the first '#' on each line, so
                        // "red #FF0000" yields "#FF0000". A line with no '#', or too short after
                        // it, throws and stops loading. Colours read before that line stay in the
                        // list.
                        int nStart = str.indexOf("#");
                        String strColor=str.substring(nStart,nStart+7);
                        mValues.add(Color.parseColor(strColor));
                    }
                } finally {
                    // Also when a line cannot be read as a colour.
                    inputStream.close();
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
    /**
     * An index outside the list returns 0, which as a colour int is fully transparent black.
     */
    public int GetColor(int nIndex)
    {
        if(nIndex >= 0 && nIndex < mValues.size())
            return mValues.get(nIndex);
        return 0;
    }
    /**
     * Returns the first index whose colour matches. When nothing matches it returns 0, the same
     * value as a match on the first entry.
     */
    public int GetPosition(int theColor)
    {
        for(int i = 0; i < mValues.size(); i++)
        {
            if(mValues.get(i) == theColor)
                return i;
        }
        return 0;
    }
    public int Size()
    {
        return mValues.size();
    }
}
