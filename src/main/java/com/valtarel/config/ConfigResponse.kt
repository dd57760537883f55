package com.valtarel.config

import com.valtarel.config.model.Config

/**
 * The brand configuration in force, with the bundled one to fall back on for what it lacks.
 */
data class ConfigResponse(val config: Config, val fallback: Config)
