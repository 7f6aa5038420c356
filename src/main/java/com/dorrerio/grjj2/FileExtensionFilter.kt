/*
 * Predicate accepting files whose extension is exactly txt or run, case-sensitive.
 */
package com.dorrerio.grjj2

import java.io.File

internal val FileExtensionFilter = { file: File -> file.extension in arrayOf("txt", "run") }
