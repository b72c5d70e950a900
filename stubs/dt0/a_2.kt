// Stands in for Ktor's io.ktor.util.AttributeKey under the renamed name dt0.a_2; it is one.
package dt0

typealias a_2<T> = io.ktor.util.AttributeKey<T>
