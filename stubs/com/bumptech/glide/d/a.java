/*
 * Stand-in for the image library's module interface, under the short names GlideConfiguration
 * implements (com.bumptech.glide.d.a, a(GlideBuilder)).
 */
package com.bumptech.glide.d;

import com.bumptech.glide.GlideBuilder;

public interface a {
	void a(GlideBuilder builder);
}
