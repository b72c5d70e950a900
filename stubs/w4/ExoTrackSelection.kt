// Stands in for media3's androidx.media3.exoplayer.trackselection.ExoTrackSelection under the renamed package w4; it is one.
package w4

typealias ExoTrackSelection = androidx.media3.exoplayer.trackselection.ExoTrackSelection
