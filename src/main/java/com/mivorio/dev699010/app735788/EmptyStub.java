/*
 * Final class with no members, with unused-declaration warnings suppressed.
 */
package com.mivorio.dev699010.app735788;

@SuppressWarnings({"UnusedDeclaration"})
public final class EmptyStub {
}
