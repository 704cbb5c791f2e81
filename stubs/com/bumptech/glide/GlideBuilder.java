/*
 * Stand-in for the image library's GlideBuilder: only the decode format field (g) that
 * GlideConfiguration sets. No screen loads images through this library.
 */
package com.bumptech.glide;

import com.bumptech.glide.load.DecodeFormat;

public final class GlideBuilder {
	public DecodeFormat g;
}
