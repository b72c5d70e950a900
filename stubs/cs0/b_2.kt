// Stands in for Ktor's io.ktor.client.HttpClientConfig under the renamed name cs0.b_2; it is one.
package cs0

typealias b_2<T> = io.ktor.client.HttpClientConfig<T>
