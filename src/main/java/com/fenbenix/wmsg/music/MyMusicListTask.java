/*
 * Lists audio on external storage in the background and hands the result to a listener on the UI
 * thread. onPreExecute calls onPrePare, and doInBackground queries MediaStore with the item limit
 * passed to execute(). onPostExecute then passes a copy of the list to onFinish. A null listener
 * is allowed and simply receives no calls.
 */
package com.fenbenix.wmsg.music;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Locale;

public class MyMusicListTask extends AsyncTask<Integer, String, ArrayList<MusicItem> > {
    private Context mContext;
    private TaskListener mListener;
    public MyMusicListTask(Context context, TaskListener aListener)
    {
        mContext = context;
        mListener = aListener;
    }
    @Override
    protected void onPreExecute() {
        if(mListener != null) {
            mListener.onPrePare();
        }
        super.onPreExecute();
    }

    @Override
    protected ArrayList<MusicItem> doInBackground(Integer... params) {
        return getLocalMusic(params[0]);
    }

    @Override
    protected void onProgressUpdate(String... progress) {
    }

    @Override
    protected void onPostExecute(ArrayList<MusicItem> result) {
        // A new list is always built, so onFinish receives an empty list rather than null when
        // nothing was found.
        ArrayList<MusicItem> items = new ArrayList<MusicItem>();
        if(result !=null && result.size()>0) {
            for (MusicItem item : result) {
                items.add(item);
            }
        }
        if(mListener != null) {
            mListener.onFinish(items);
        }
        super.onPostExecute(result);
    }

    @Override
    protected void onCancelled(){
        super.onCancelled();
    }

    private ArrayList<MusicItem> getLocalMusic(int nMaxItem){
            ArrayList<MusicItem> items = new ArrayList<MusicItem>();
            ContentResolver cr = mContext.getContentResolver();
            String[] projection = {
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DURATION};

            String[] ARGS_ISMUSIC = { "0" };
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

            // Selects rows whose IS_MUSIC is not "0", sorted by album id ascending. A null cursor
            // or one without rows yields an empty list.
            Cursor cusor = cr.query(uri, projection, MediaStore.Audio.Media.IS_MUSIC + "!=?", ARGS_ISMUSIC,
                    MediaStore.Audio.Media.ALBUM_ID + " ASC");//nMaxItem <= 0 for all

            // Reading starts at the last row and walks backwards, so items come out in descending
            // album id order.
            if(cusor!= null && cusor.moveToLast()) {
                int nIdIdx = cusor.getColumnIndex(MediaStore.Audio.Media._ID);
                int nAlbIdIdx = cusor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
                int nArtistIdx = cusor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                int nTitleIdx = cusor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                int nFPathIdx = cusor.getColumnIndex(MediaStore.Audio.Media.DATA);
                int nFNameIdx = cusor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);
                int nDurIdx = cusor.getColumnIndex(MediaStore.Audio.Media.DURATION);

                // Counts only kept items. With nMaxItem 5 the loop stops once five items are kept,
                // or earlier when no earlier row remains.
                int nMusicIdx = 0;
                do
                {
                    MusicItem item = new MusicItem();
                    Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");
                    // A column index of -1 means the column is absent. Each field is therefore
                    // read only when present, and a read error leaves just that field unset.
                    if(nAlbIdIdx >= 0)
                    {
                        try {
                            // Appends the album id to the album-art base URI, so album 12 gives
                            // ".../albumart/12".
                            item.setThumnail(ContentUris.withAppendedId(albumArtUri, cusor.getLong(nAlbIdIdx)));
                        }catch (Exception e){}
                    }
                    if(nArtistIdx >= 0)
                    {
                        try {
                            item.setArtist(cusor.getString(nArtistIdx));
                        }catch (Exception e){}
                    }
                    if(nTitleIdx >= 0)
                    {
                        try {
                            item.setTitle(cusor.getString(nTitleIdx));
                        }catch (Exception e){}
                    }
                    if(nFPathIdx >= 0)
                    {
                        try {
                            item.setFilePath(cusor.getString(nFPathIdx));
                        }catch (Exception e){}
                    }
                    if(nDurIdx >= 0)
                    {
                        try{
                            item.setDuration(convertTimeFormat(cusor.getLong(nDurIdx)));
                        }catch (Exception e){}
                    }
                    // Rows without a file path fail check() and are skipped without counting
                    // toward the limit.
                    if(item.check()) {
                        items.add(item);
                        nMusicIdx++;
                    }
                }while((nMaxItem <=0 || nMusicIdx != nMaxItem) && cusor.moveToPrevious());
            }
            //close cursor, an empty one too
            if(cusor != null)
                cusor.close();


            return items;
    }
    /**
     * Truncates to whole seconds: 185500 ms is 185.5 s, which gives 3 minutes and 5 seconds,
     * "03:05". Minutes are not wrapped into hours, so 6000000 ms gives "100:00".
     */
    public String convertTimeFormat(long milisecond)
    {
        float seconds = ((float)milisecond)/1000; // make a second
        int min = (int)(seconds / 60);
        int sec = (int)(seconds % 60);
        return String.format(Locale.US,"%02d:%02d",min,sec);
    }

    /**
     * onPrePare runs before the query and onFinish after it, both on the UI thread.
     */
    public interface TaskListener
    {
        public void onPrePare();
        public void onFinish(ArrayList<MusicItem> result);
    }
}
