/*
 * Holds one SharedConfig, created when the nested holder class is first initialized.
 */
package com.mivorio.dev699010.app735788;

@SuppressWarnings("UnusedDeclaration")
public final class SharedConfig {
	/**
	 * Private, so code outside this class cannot create more instances.
	 */
	private SharedConfig() {
	}

	static final class SharedConfigHolder {
		public static final SharedConfig INSTANCE = new SharedConfig();
	}

}
