package com.fenbenix.wmsg.media;

/**
 * MP3Decoder and MP4Muxer end their loops once this returns true.
 */
public interface ProgressListener {
    /**
     * Reports progress about a given operation.
     *
     * @param fractionComplete a float between 0.0 and 1.0 which indicates fraction complete.
     *
     * @return true if the work should be canceled, false to continue.
     */
    boolean reportProgress(float fractionComplete);
}
