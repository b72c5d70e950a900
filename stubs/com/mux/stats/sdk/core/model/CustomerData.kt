// Stands in for Mux Data's customer metadata (com.mux.stats.sdk.core.model), an analytics service that is not served here.
package com.mux.stats.sdk.core.model

class CustomerPlayerData {
    var playerName: String? = null
    var playerVersion: String? = null
}

class CustomerVideoData {
    var videoTitle: String? = null
    var videoSourceUrl: String? = null
}

class CustomerViewData

class CustomerData(
    val customerPlayerData: CustomerPlayerData,
    val customerVideoData: CustomerVideoData,
    val customerViewData: CustomerViewData,
)
