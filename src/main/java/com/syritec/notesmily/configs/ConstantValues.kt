/*
 * Holds two shared string constants: an identifier value and a log tag.
 */
package com.syritec.notesmily.configs

object ConstantValues {
    const val ZEROADID: String = "00000000-0000-0000-0000-000000000000"
    const val APPTAG: String = "Bloodpressurediary"
}
