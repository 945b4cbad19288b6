package com.fenbenix.wmsg.media;

/**
 * Worker thread type that SaveSuccessFragment keeps and interrupts. Nothing starts one yet.
 */
public class VideoInfoThread extends Thread {
}
