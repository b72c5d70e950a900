// Stands in for media3 ExoPlayer's LoadControl and Renderer under the renamed package k4; they are the real ones.
package k4

typealias LoadControl = androidx.media3.exoplayer.LoadControl

typealias Renderer = androidx.media3.exoplayer.Renderer
