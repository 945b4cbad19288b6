/*
 * Holds a string key for GL data objects and copies it into another instance on request.
 */
package com.fenbenix.wmsg.gles.data;

public class GlData
{

    protected String mKey;

    public GlData( String key )
    {
        mKey = key;
    }

    protected void copy( GlData data )
    {
        data.mKey = mKey;
    }

    public String getKey()
    {
        return mKey;
    }
}
