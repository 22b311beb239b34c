package com.galravan.unreddit.data.model.backup

/**
 * The backup file: every profile with its rows. A bare array of profiles reads with version 1.
 */
data class ProfileBackup @JvmOverloads constructor(
    @JvmField val version: Int = 1,
    @JvmField val profiles: List<Profile>
)
