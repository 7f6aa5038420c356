/*
 * Predicate accepting only existing normal files, rejecting directories and missing paths.
 */
package com.dorrerio.grjj2

import java.io.File

internal val FileIsFileFilter = File::isFile
