// Stands in for media3's Allocator and DefaultAllocator (androidx.media3.exoplayer.upstream) under the renamed package x4; they are the real ones.
package x4

typealias Allocator = androidx.media3.exoplayer.upstream.Allocator

typealias DefaultAllocator = androidx.media3.exoplayer.upstream.DefaultAllocator
