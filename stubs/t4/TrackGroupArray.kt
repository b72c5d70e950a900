// Stands in for media3's androidx.media3.exoplayer.source.TrackGroupArray under the renamed package t4; it is one.
package t4

typealias TrackGroupArray = androidx.media3.exoplayer.source.TrackGroupArray
