/*
 * Single SharedState instance, built when SharedStateHolder first initializes. The constructor is
 * private.
 */
package com.mivorio.dev699010.app735788;

public final class SharedState {

	private SharedState() { }

	static final class SharedStateHolder {
		public static final SharedState INSTANCE = new SharedState();
	}

}
