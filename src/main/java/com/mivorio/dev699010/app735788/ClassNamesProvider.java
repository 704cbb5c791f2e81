/*
 * Contract for supplying an array of class names for a given Context.
 */
package com.mivorio.dev699010.app735788;

import android.content.Context;

public interface ClassNamesProvider {
    String[] getClassNamesArray(Context context);
}
