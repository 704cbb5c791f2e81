/*
 * Glide configuration hook whose a callback assigns DecodeFormat.PREFER_ARGB_8888 to the builder's
 * g field.
 */
package com.mivorio.dev699010.app735788;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {
  @Override public final void a(GlideBuilder builder) {
	  builder.g = DecodeFormat.PREFER_ARGB_8888;
  }
}
