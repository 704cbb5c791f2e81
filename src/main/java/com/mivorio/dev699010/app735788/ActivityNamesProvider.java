/*
 * Marker subtype of ClassNamesProvider that adds no methods of its own.
 */
package com.mivorio.dev699010.app735788;

public interface ActivityNamesProvider extends ClassNamesProvider {}
