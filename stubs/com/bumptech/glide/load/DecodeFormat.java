/*
 * Stand-in for the image library's DecodeFormat: the one format GlideConfiguration names.
 */
package com.bumptech.glide.load;

public enum DecodeFormat {
	PREFER_ARGB_8888
}
