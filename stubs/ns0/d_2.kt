// Stands in for Ktor's io.ktor.client.request.HttpRequestData under the renamed name ns0.d_2; it is one.
package ns0

typealias d_2 = io.ktor.client.request.HttpRequestData
