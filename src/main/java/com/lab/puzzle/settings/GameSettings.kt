package com.lab.puzzle.settings

class GameSettings {
    private val LOG_TAG = "НастройкиGameLT"
    var uriSring: String = ""

    companion object {

        // Shared settings, created on first access when none were set
        var instance: GameSettings? = null
            /**
             * Synchronized so concurrent first reads create just one default instance; the getter
             * never returns null.
             */
            @Synchronized get() {
                if (field == null) {
                    instance = GameSettings()
                }
                return field
            }
    }
}
