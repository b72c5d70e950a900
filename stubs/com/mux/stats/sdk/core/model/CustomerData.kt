// Stands in for Mux Data's customer metadata (com.mux.stats.sdk.core.model), which the registry does not serve.
package com.mux.stats.sdk.core.model

class CustomerData(
    var customerPlayerData: CustomerPlayerData? = null,
    var customerVideoData: CustomerVideoData? = null,
    var customerViewData: CustomerViewData? = null,
)

class CustomerPlayerData {
    var playerName: String? = null
    var playerVersion: String? = null
}

class CustomerVideoData {
    var videoTitle: String? = null
    var videoSourceUrl: String? = null
}

class CustomerViewData {
    var viewSessionId: String? = null
}
