package com.mivorio.dev699010.app735788;

/**
 * Told which photo of the index was tapped.
 */
public interface PhotoClickListener {
	/**
	 * The tapped cell's position, the same number the viewer gets as index_position.
	 */
	void openPhoto(int position);
}
