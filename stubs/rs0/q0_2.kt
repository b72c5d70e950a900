// Stands in for Ktor's io.ktor.http.UnsafeHeaderException under the renamed name rs0.q0_2; it is one.
package rs0

typealias q0_2 = io.ktor.http.UnsafeHeaderException
