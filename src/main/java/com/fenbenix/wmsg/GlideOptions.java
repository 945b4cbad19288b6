package com.fenbenix.wmsg;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type GlideRequests stores. It adds nothing to RequestOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
