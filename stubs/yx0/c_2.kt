// Stands in for kotlinx.collections.immutable.ImmutableList under the renamed name yx0.c_2; it is one.
package yx0

typealias c_2<E> = kotlinx.collections.immutable.ImmutableList<E>
